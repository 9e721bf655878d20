/*
 * Shows one directory's images in a list and lets the user mark up to four as selected. Selections
 * are stored by full path in a static list shared by every instance of this adapter. For each
 * cell, convert sets the placeholder and the unselected icon, loads the image from its path, and
 * reapplies the selected look if that path is already listed. A click on the image adds or removes
 * the path and switches the icon and the dark tint.
 */
package com.example.dsqxs.tupianchuli;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.dsqxs.R;

import java.util.LinkedList;
import java.util.List;

public class utilsMyAdapter extends utilsCommonAdapter<String>{
    private String dirPath;
    /**
     * Holds directory plus file name, so equal names in different directories count separately.
     */
    public static List<String> mSelectedImage=new LinkedList<String>();// 记录已选择的图片路径
    private Context context;
    public utilsMyAdapter(Context context, List<String> mDatas, int itemLayoutId,String dirPath) {
        super(context, mDatas, itemLayoutId);
        this.dirPath=dirPath;
        this.context=context;
    }

    @Override
    public void convert(final utilsViewHolder helper, final int position) {

        helper.setImageResource( R.id.id_item_image,R.drawable.pictures_no);
        helper.setImageResource(R.id.id_item_select,R.drawable.picture_unselected);
        helper.setImageByUrl(R.id.id_item_image,dirPath+"/"+getItem(position));
        final ImageView mImageView=helper.getView(R.id.id_item_image);
        final ImageView mSelect=helper.getView(R.id.id_item_select);
        mImageView.setColorFilter(null);

        mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 已经选择--》没有选择
                if(mSelectedImage.contains(dirPath+"/"+getItem(position))){
                    mSelectedImage.remove(dirPath+"/"+getItem(position));
                    mSelect.setImageResource(R.drawable.picture_unselected);
                    mImageView.setColorFilter(null);
                }else{
                    //未选择--》选择
                    if(mSelectedImage.size()>=4){
                        Toast.makeText(context,"最多选择4张", Toast.LENGTH_LONG).show();
                        return;
                    }
                    mSelectedImage.add(dirPath+"/"+getItem(position));
                    mSelect.setImageResource(R.drawable.pictures_selected);
                    mImageView.setColorFilter(Color.parseColor("#77000000"));
                }
            }
        });
        // Overrides the unselected defaults set above when this path was chosen earlier.
        if(mSelectedImage.contains(dirPath+"/"+getItem(position))){
            mSelect.setImageResource(R.drawable.pictures_selected);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }

}

package com.app.babyknow;

/**
 * Type of BeiYunActivity's myAdapter field. The field is never assigned or read, so nothing is
 * called here.
 */
public class BeiYunPagerAdapter {
}

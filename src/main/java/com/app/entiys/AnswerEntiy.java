/*
 * Holds a single image URI string for an answer.
 */
package com.app.entiys;

/**
 * 封装回答
 *
 */
public class AnswerEntiy {
	private String imageUri;
}

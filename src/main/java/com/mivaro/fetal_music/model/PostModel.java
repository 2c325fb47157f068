/*
 * Holds an error message, a status and an image link; both strings start empty, not null.
 */
package com.mivaro.fetal_music.model;

public class PostModel {

	private String err_msg = "";

	private int status;

	private String imgurl = "";

}

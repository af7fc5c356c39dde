/*
 * Holds one share option as a display name and an icon given by a drawable resource id.
 */
package com.dream.life.library.share;

public class ShareDto {
	/**
	 * A resource id that the adapter passes to setImageResource.
	 */
	public int icon;
	public String name;

	public ShareDto(int icon, String name) {
		this.icon = icon;
		this.name = name;
	}
}

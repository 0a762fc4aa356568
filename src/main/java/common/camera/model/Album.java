/*
 * Serializable bean for one album, holding its bucket id, display name, cover picture and picture
 * list; being Serializable lets it travel as an Intent extra.
 */
package common.camera.model;

import java.io.Serializable;
import java.util.List;

public class Album implements Serializable {
	private int bucketId;
	private String name;
	/**
	 * When built by AlbumLoader, the cover is the same object as the album's first picture.
	 */
	private Picture cover;
	private List<Picture> pictures;
	
	public int getBucketId() {
		return bucketId;
	}
	public void setBucketId(int bucketId) {
		this.bucketId = bucketId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Picture getCover() {
		return cover;
	}
	public void setCover(Picture cover) {
		this.cover = cover;
	}
	public List<Picture> getPictures() {
		return pictures;
	}
	public void setPictures(List<Picture> pictures) {
		this.pictures = pictures;
	}
	
}

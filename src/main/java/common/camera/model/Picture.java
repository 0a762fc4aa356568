/*
 * Serializable bean for one image from the media store, holding its row id, file path, name, size
 * and orientation. AlbumLoader sets only id, path and name, so width, height and orientation keep
 * their default 0 for the pictures it builds.
 */
package common.camera.model;

import java.io.Serializable;

public class Picture implements Serializable {
	private int id;
	private String path;
	private String name;
	private int width;
	private int height;
	private int orientation;
	
	public int getId() {
		return id;
	}
	public String getPath() {
		return path;
	}
	public String getName() {
		return name;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	public int getOrientation() {
		return orientation;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
}

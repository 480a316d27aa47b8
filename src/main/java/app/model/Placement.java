/*
 * Placement record holding coordinates, size, row and column, translation offsets and a rotate
 * flag.
 */
package app.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class Placement implements Serializable {
	public String bianhao;
	public int x;
	public int y;
	public int width;
	public int length;
	/**
	 * The Gson name matches the field name, so the JSON key stays id.
	 */
	@SerializedName("id")
	public int id;
	public int row;
	public int column;
	public int translateX, translateY;
	public boolean rotate;

	public Placement() {
	}

}

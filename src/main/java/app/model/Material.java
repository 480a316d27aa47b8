/*
 * Describes one stock material record: id, phone, name, length, width, count, priority and three
 * further integers, loss, recycle and left. It is used as a Java-serializable object, as an
 * Android Parcelable and through Gson, where width appears under the JSON name deviation. There
 * are copy and field-by-field constructors. Parcel reading depends on the exact order
 * writeToParcel uses.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * 原料
 */

public final class Material implements Serializable, Parcelable {
	/**
	 * A fixed serialVersionUID keeps Java-serialized instances readable after compatible class
	 * changes; change it only when older streams must be rejected.
	 */
	private static final long serialVersionUID = -5809782578272943999L;
	public final static Parcelable.Creator<Material> CREATOR = new Creator<Material>() {

		@Override
		public Material createFromParcel(Parcel parcel) {
			return new Material(parcel);
		}

		@Override
		public Material[] newArray(int size) {
			return new Material[size];
		}

	};
	/**
	 * Boxed so a record can have no id; it stays null until a constructor or setter gives it one.
	 */
	public Long id;
	public String phone;
	/**
	 * 名称
	 */
	public String name;

	/**
	 * 长度
	 */
	public int length;
	/**
	 * 宽度
	 */
	@SerializedName(value = "deviation")
	public int width;
	/**
	 * 数量
	 */
	public int count;
	/**
	 * 优先级
	 */
	public int priority;

	public int loss;

	public int recycle;

	public int left;

	public Material() {
	}

	/**
	 * Copies all ten data fields; a null argument leaves an all-default Material with a null id.
	 */
	public Material(Material material) {
		if (null != material) {
			id = material.id;
			phone=material.phone;
			name = material.name;
			priority = material.priority;
			length = material.length;
			count = material.count;
			width = material.width;
			loss = material.loss;
			recycle = material.recycle;
			left = material.left;
		}
	}

	/**
	 * Leaves id and phone null and every other number at 0.
	 */
	public Material(String name, int length, int count) {
		this.name = name;
		this.length = length;
		this.count = count;
	}

	/**
	 * The argument order is id, phone, name, priority, length, count, width, loss, recycle, left,
	 * which is not the field declaration order; swapped int arguments still compile.
	 */
	public Material(java.lang.Long id, String phone, String name, int priority,
		int length, int count, int width, int loss, int recycle, int left) {
		this.id = id;
		this.phone=phone;
		this.name = name;
		this.priority = priority;
		this.length = length;
		this.count = count;
		this.width = width;
		this.loss = loss;
		this.recycle = recycle;
		this.left = left;
	}

	/**
	 * readValue lets a null id survive the round trip; the remaining reads follow writeToParcel's
	 * order exactly.
	 */
	public Material(Parcel in) {
		id = (java.lang.Long) in.readValue(Long.class.getClassLoader());
		phone=in.readString();
		name = in.readString();
		priority = in.readInt();
		length = in.readInt();
		count = in.readInt();
		width = in.readInt();
		loss = in.readInt();
		recycle = in.readInt();
		left = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeValue(id);
		parcel.writeString(phone);
		parcel.writeString(name);
		parcel.writeInt(priority);
		parcel.writeInt(length);
		parcel.writeInt(count);
		parcel.writeInt(width);
		parcel.writeInt(loss);
		parcel.writeInt(recycle);
		parcel.writeInt(left);
	}

	public int getCount() {
		return count;
	}

	public Long getId() {
		return id;
	}

	public int getLeft() {
		return left;
	}

	public int getLength() {
		return length;
	}

	public int getLoss() {
		return loss;
	}

	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}

	public int getPriority() {
		return priority;
	}

	public int getRecycle() {
		return recycle;
	}

	public int getWidth() {
		return width;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setLoss(int loss) {
		this.loss = loss;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setRecycle(int recycle) {
		this.recycle = recycle;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}

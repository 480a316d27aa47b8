/*
 * Holds label print layout settings: the spacing and offset between rows and columns, padding,
 * spanCount, alignment, text size, label height, skipGrid and a print name. Field initializers
 * supply the defaults. Instances travel through Android Parcel. save stores the object under the
 * key that LabelSettingStore reads back.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.excel.AppUtils;

public final class LabelSetting implements Parcelable {
	/**
	 * A named Creator class with a private constructor, so this field holds its only instance.
	 */
	public final static LabelSettingCreator CREATOR = new LabelSettingCreator();

	/**
	 * 打印名称
	 */
	private String boss;

	/**
	 * 每列间距
	 */
	private int verGap =10;

	/**
	 * 每行间距
	 */
	private int horGap =10;

	/**
	 * 每列偏移
	 */
	private int horSpace =10;
	/**
	 * 每行偏移
	 */
	private int verSpace =10;

	/**
	 * horPadding, verPadding, spanCount and skipGrid default to 10, 10, 4 and 5; gravity alone
	 * starts at 0 and boss at null.
	 */
	private int horPadding =10;
	private int verPadding=10;
	private int spanCount=4;
	/**内容对齐*/
	private int gravity;

	/**
	 *标签文字大小
	 */
	private int textSize=10;

	/**
	 * 标签高度
	 */
	private int labelHeight=200;

	private int skipGrid=5;

	public LabelSetting() {
	}

	public final int getVerGap() {
		return verGap;
	}

	public final void setVerGap(int value) {
		verGap = value;
	}

	public final int getHorGap() {
		return horGap;
	}

	public final void setHorGap(int value) {
		horGap = value;
	}

	public final int getHorSpace() {
		return horSpace;
	}

	public final void setHorSpace(int value) {
		horSpace = value;
	}

	public final int getVerSpace() {
		return verSpace;
	}

	public final void setVerSpace(int value) {
		verSpace = value;
	}

	public final int getHorPadding() {
		return horPadding;
	}

	public final void setHorPadding(int value) {
		horPadding = value;
	}

	public final int getVerPadding() {
		return verPadding;
	}

	public final void setVerPadding(int value) {
		verPadding = value;
	}

	public final int getSpanCount() {
		return spanCount;
	}

	public final void setSpanCount(int value) {
		spanCount = value;
	}

	public final String getBoss() {
		return boss;
	}

	public final void setBoss(String value) {
		boss = value;
	}


	public final int getGravity() {
		return gravity;
	}

	public final void setGravity(int value) {
		gravity = value;
	}

	public final int getTextSize() {
		return textSize;
	}

	public final void setTextSize(int value) {
		textSize = value;
	}

	public final int getLabelHeight() {
		return labelHeight;
	}

	public final void setLabelHeight(int value) {
		labelHeight = value;
	}

	public final int getSkipGrid() {
		return skipGrid;
	}

	public final void setSkipGrid(int value) {
		skipGrid = value;
	}

	/**
	 * Stores this object through AppUtils under key LabelSetting;
	 * LabelSettingStore.getLabelSetting reads that same key, so the two key strings must stay
	 * identical.
	 */
	public final void save() {
		AppUtils.putValue("LabelSetting", this);
	}


	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		// Writes twelve values in a fixed order: the six spacing and padding ints, spanCount,
		// boss, then gravity, textSize, labelHeight and skipGrid. The Parcel constructor must read
		// them in this same order.
		parcel.writeInt(this.verGap);
		parcel.writeInt(this.horGap);
		parcel.writeInt(this.horSpace);
		parcel.writeInt(this.verSpace);
		parcel.writeInt(this.horPadding);
		parcel.writeInt(this.verPadding);
		parcel.writeInt(this.spanCount);
		parcel.writeString(this.boss);
		parcel.writeInt(this.gravity);
		parcel.writeInt(this.textSize);
		parcel.writeInt(this.labelHeight);
		parcel.writeInt(this.skipGrid);

	}
	/**
	 * Every field is overwritten from the parcel in writeToParcel's order, so no field-initializer
	 * default survives.
	 */
	public LabelSetting(Parcel parcel) {
		this();
		this.verGap = parcel.readInt();
		this.horGap = parcel.readInt();
		this.horSpace = parcel.readInt();
		this.verSpace = parcel.readInt();
		this.horPadding = parcel.readInt();
		this.verPadding = parcel.readInt();
		this.spanCount = parcel.readInt();
		this.boss = parcel.readString();
		this.gravity = parcel.readInt();
		this.textSize = parcel.readInt();
		this.labelHeight = parcel.readInt();
		this.skipGrid = parcel.readInt();
	}

	public static final class LabelSettingCreator implements android.os.Parcelable.Creator<app.model.LabelSetting> {

		@Override
		public app.model.LabelSetting createFromParcel(Parcel parcel) {
			return new app.model.LabelSetting(parcel);
		}

		@Override
		public app.model.LabelSetting[] newArray(int size) {
			return new app.model.LabelSetting[size];
		}

		private LabelSettingCreator() {
		}

	}
}

/*
 * Represents one cutting scheme: an ordered list of CutItem entries plus a total, repeat count,
 * remainder and joint data. isSame compares two schemes field by field. Instances travel through
 * both Java serialization and Android Parcel and can be copied deeply or shallowly. CutItem is the
 * nested entry type, with value equality on identifier, length and count.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class CutScheme implements Serializable, Parcelable {
    public List<CutItem> cutList;
    public int total;  //方案总长
    public int repeatCount; //方案重复次数
    public int left;    //方案剩余
    public boolean isJoint; //是否接料
    public int[] joints; //接料数组
    public String jointInfo;
    public int countLeft;
    public boolean is45;
    /**
     * countLeft starts at -1 rather than 0, so a fresh scheme and one whose countLeft is 0 do not
     * match in isSame.
     */
    public CutScheme() {
        this.countLeft = -1;
    }

    /**
     * Checks scalars first, then cutList entry by entry in order, then joints by content;
     * repeatCount is not compared, so schemes that differ only in repetition still match. Both
     * cutList fields must be non-null or a NullPointerException follows. Example: null joints on
     * one side against an empty array on the other returns false, while two arrays {300, 500}
     * match.
     */
    public boolean isSame(CutScheme scheme) {
        if(this.total!=scheme.total){
            return false;
        }
        if(this.left!=scheme.left){
            return false;
        }
        if(this.isJoint!=scheme.isJoint){
            return false;
        }
        if(!Objects.equals(this.jointInfo,scheme.jointInfo)){
            return false;
        }
        if(this.countLeft!=scheme.countLeft){
            return false;
        }
        if(this.is45!=scheme.is45){
            return false;
        }

        if(this.cutList.size() != scheme.cutList.size()){
            return false;
        }
        for(int i=0;i< cutList.size();i++){
            CutItem current= cutList.get(i);
            CutItem comparer= scheme.cutList.get(i);
            if(!current.equals(comparer)){
                return false;
            }
        }
        if(this.joints!=null){
            if(scheme.joints==null){
                return false;
            }
            if(this.joints.length!=scheme.joints.length){
                return false;
            }
            for(int i=0;i<this.joints.length;i++){
                if(this.joints[i]!=scheme.joints[i]){
                    return false;
                }
            }
        }
        else{
            if(scheme.joints!=null){
                return false;
            }
        }
        return true;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one method needs
     * the same change to the other. The -1 set first is replaced by the parceled countLeft.
     */
    public CutScheme(Parcel in) {
        this.countLeft = -1;
        this.cutList = in.createTypedArrayList(CutItem.CREATOR);
        total = in.readInt();
        repeatCount = in.readInt();
        left = in.readInt();
        isJoint = in.readByte() != 0;
        joints = in.createIntArray();
        jointInfo = in.readString();
        countLeft = in.readInt();
        is45 = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(this.cutList);
        out.writeInt(this.total);
        out.writeInt(this.repeatCount);
        out.writeInt(this.left);
        out.writeByte(this.isJoint ? (byte) 1 : 0);
        out.writeIntArray(this.joints);
        out.writeString(this.jointInfo);
        out.writeInt(this.countLeft);
        out.writeByte(this.is45 ? (byte) 1 : 0);
    }

    public static final Creator<CutScheme> CREATOR = new Creator<CutScheme>() {
        @Override
        public CutScheme createFromParcel(Parcel in) {
            return new CutScheme(in);
        }

        @Override
        public CutScheme[] newArray(int size) {
            return new CutScheme[size];
        }
    };

    /**
     * Each CutItem is copied and the joints array duplicated, so edits to either scheme never
     * reach the other; jointInfo can be shared because Strings are immutable. A null cutList
     * throws NullPointerException.
     */
    public CutScheme deepCopy() {
        CutScheme scheme = new CutScheme();
        scheme.cutList = new ArrayList<>();
        for (CutItem item : cutList) {
            CutItem newItem = item.copy();
            scheme.cutList.add(newItem);
        }
        scheme.total = this.total;
        scheme.repeatCount = this.repeatCount;
        scheme.left = this.left;
        scheme.isJoint = this.isJoint;
        scheme.joints = joints == null ? null : Arrays.copyOf(joints, joints.length);
        scheme.jointInfo = this.jointInfo;

        scheme.countLeft = this.countLeft;
        scheme.is45=this.is45;
        return scheme;
    }

    /**
     * Copies scalars but shares the cutList and joints references, so adding an item or changing a
     * joint in one scheme shows in the other.
     */
    public CutScheme shallowCopy() {
        CutScheme scheme = new CutScheme();
        scheme.cutList = cutList;
        scheme.total = this.total;
        scheme.repeatCount = this.repeatCount;
        scheme.left = this.left;
        scheme.isJoint = this.isJoint;
        scheme.joints = joints;
        scheme.jointInfo = this.jointInfo;

        scheme.countLeft=this.countLeft;
        scheme.is45=this.is45;
        return scheme;
    }

    public static final class CutItem implements Parcelable, Serializable {
        public String bianHao;
        public int length;
        public int count;

        public CutItem() {
        }

        public CutItem copy() {
            CutItem item = new CutItem();
            item.bianHao=this.bianHao;
            item.length=this.length;
            item.count=this.count;
            return item;
        }

        /**
         * Value equality on length, count and bianHao, where a null bianHao equals only another
         * null; isSame relies on this for each entry.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            CutItem cutItem = (CutItem) obj;
            return length == cutItem.length &&
                    count == cutItem.count &&
                    Objects.equals(bianHao, cutItem.bianHao);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads bianHao, length and count in the same order writeToParcel writes them.
         */
        public CutItem(Parcel in) {
            bianHao = in.readString();
            length = in.readInt();
            count = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(bianHao);
            parcel.writeInt(length);
            parcel.writeInt(count);
        }

        public static final Creator<CutItem> CREATOR = new Creator<CutItem>() {
            @Override
            public CutItem createFromParcel(Parcel in) {
                return new CutItem(in);
            }

            @Override
            public CutItem[] newArray(int size) {
                return new CutItem[size];
            }
        };
    }
}

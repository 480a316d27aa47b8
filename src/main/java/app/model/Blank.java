/*
 * Holds one piece to be cut: a bianHao identifier, name, length, width, count, a formula string
 * for each of those three values, a deviation, an alias, two float strings and a notNeedOptimize
 * flag. Each constructor fills a different subset and leaves the rest at Java defaults. A copy
 * constructor and a Piece adapter build it from other records.
 */
package app.model;

import java.io.Serializable;

/**
 * 待切型材
 */
public final class Blank implements Serializable {
	public boolean notNeedOptimize;
	public  String bianHao;
	public  String name;
	public int length;
	public int width;
	public int count;
	public String lengthFormulate, widthFormulate, countFormulate;
	public int deviation;
	public String alias;
	public String lengthFloat,widthFloat;
	public Blank() {
	}

	/**
	 * Copies identity, dimensions, formulas, deviation and notNeedOptimize; alias, lengthFloat and
	 * widthFloat are not copied and stay null. A null argument yields an all-default Blank instead
	 * of throwing.
	 */
	public Blank(Blank blank) {
		if(null != blank) {
			this.bianHao = blank.bianHao;
			this.name = blank.name;
			this.lengthFormulate = blank.lengthFormulate;
			this.countFormulate = blank.countFormulate;
			this.widthFormulate = blank.widthFormulate;
			this.length = blank.length;
			this.width = blank.width;
			this.count = blank.count;
			this.deviation = blank.deviation;
			this.notNeedOptimize=blank.notNeedOptimize;
		}
	}

	public Blank(String bianHao, int length, int count) {
		this.bianHao = bianHao;
		this.length = length;
		this.count = count;
	}

	public Blank(String bianHao, int length, int count, int deviation) {
		this.bianHao = bianHao;
		this.length = length;
		this.count = count;
		this.deviation = deviation;
	}

	public Blank(String bianHao, int length, int count, boolean notNeedOptimize) {
		this.bianHao = bianHao;
		this.length = length;
		this.count = count;
		this.notNeedOptimize = notNeedOptimize;
	}

	/**
	 * Maps Piece.id into bianHao and carries over count and both sizes, so Piece("A", 1200, 300,
	 * 4) becomes bianHao A, length 1200, width 300, count 4. A null piece throws
	 * NullPointerException.
	 */
	public Blank(Piece piece) {
		this.bianHao = piece.id;
		this.length = piece.length;
		this.width = piece.width;
		this.count = piece.count;
	}

	public int getCount() {
		return count;
	}

	public int getLength() {
		return length;
	}

	public String getName() {
		return name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setName(String name) {
		this.name = name;
	}
}

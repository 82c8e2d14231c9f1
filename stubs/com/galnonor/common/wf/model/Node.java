// Stands in for the platform's Node: a stored node of a workflow design, the node settings of
// NodeDataConv under the same names plus the designer's text, key, type, place, size and colour.
package com.galnonor.common.wf.model;

import com.galnonor.wf.vo.NodeDataConv;

public class Node extends NodeDataConv {

	private String eleText;

	private String key;

	private String eleType;

	private int top;

	private int left;

	private int height;

	private int width;

	private String bgColor;

	public String getEleText() {
		return eleText;
	}

	public void setEleText(String eleText) {
		this.eleText = eleText;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getEleType() {
		return eleType;
	}

	public void setEleType(String eleType) {
		this.eleType = eleType;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
}

// Stands in for the platform's Field: a field kept for a module, by name and title.
package com.galnonor.kzzx.model;

public class Field {

	private String name;

	private String title;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

/*
 * Binds the storage.location setting to a folder path used for stored files.
 */
package com.obbedor.karirku.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("storage")
public class StorageProperties {

	/**
	 * Folder location for storing files
	 */
	private String location = "uploads/dokumens";

	public String getLocation() {
		return location;
	}

	/**
	 * Replaces the relative default when the property is configured.
	 */
	public void setLocation(String location) {
		this.location = location;
	}

}

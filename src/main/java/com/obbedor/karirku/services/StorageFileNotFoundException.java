/*
 * Unchecked error for a name with no stored file; @ResponseStatus makes Spring answer it with HTTP
 * 404.
 */
package com.obbedor.karirku.services;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.NOT_FOUND)
public class StorageFileNotFoundException extends RuntimeException {

	public StorageFileNotFoundException(String filename) {
		super("Could not find file: " + filename);
	}

}

/*
 * Declares the file storage operations: setup, saving uploads, listing, lookup as a path or
 * resource, and deletion of one or all files.
 */
package com.obbedor.karirku.services;

import java.nio.file.Path;
import java.util.stream.Stream;

import org.springframework.core.io.Resource;
import org.springframework.web.multipart.MultipartFile;

public interface StorageService {

	void init();

	void store(MultipartFile file);

	Stream<Path> loadAll();

	Path load(String filename);

	Resource loadAsResource(String filename);

	void deleteAll();

	void delete(String filename);

}

/*
 * Stores uploaded files as plain files in one directory taken from StorageProperties. Every
 * operation maps a name to a path through load, which resolves it against that root. IOExceptions
 * are rethrown unchecked, while missing files raise StorageFileNotFoundException. init has to run
 * before any store, or the copy finds no parent directory.
 */
package com.obbedor.karirku.services;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.springframework.core.io.PathResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

import com.obbedor.karirku.properties.StorageProperties;

@Service
public class FileSystemStorageService implements StorageService {

	private final Path rootLocation;

	public FileSystemStorageService(StorageProperties properties) {
		this.rootLocation = Paths.get(properties.getLocation());
	}

	@Override
	public void init() {
		try {
			Files.createDirectories(rootLocation);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void store(MultipartFile file) {
		try (InputStream inputStream = file.getInputStream()) {
			// REPLACE_EXISTING makes a second upload with the same name overwrite the first
			// instead of failing.
			Files.copy(inputStream, load(file.getOriginalFilename()), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public Stream<Path> loadAll() {
		try {
			// Files.list does not recurse, and relativize turns each entry into a bare name such
			// as cv.txt, which load and delete accept back.
			return Files.list(rootLocation).map(rootLocation::relativize);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public Path load(String filename) {
		return rootLocation.resolve(filename);
	}

	@Override
	public Resource loadAsResource(String filename) {
		Resource resource = new PathResource(load(filename));
		if (!resource.isReadable()) {
			throw new StorageFileNotFoundException(filename);
		}
		return resource;
	}

	@Override
	public void deleteAll() {
		try (Stream<Path> files = loadAll()) {
			files.forEach(file -> delete(file.toString()));
		}
	}

	@Override
	public void delete(String filename) {
		try {
			// A false result means nothing was there, which becomes a 404 rather than a silent
			// success.
			if (!Files.deleteIfExists(load(filename))) {
				throw new StorageFileNotFoundException(filename);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}

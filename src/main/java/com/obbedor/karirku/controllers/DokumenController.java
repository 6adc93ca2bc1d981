/*
 * Exposes upload, list, download and delete operations on stored documents under /dokumens, and
 * hands every file operation to StorageService. Listings come back as names relative to the
 * storage root, and those same names are what download and delete accept. A missing file surfaces
 * as 404 through the service's StorageFileNotFoundException.
 */
package com.obbedor.karirku.controllers;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.springframework.core.io.Resource;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import com.obbedor.karirku.services.StorageService;

@RestController
@RequestMapping("/dokumens")
public class DokumenController {

	private final StorageService storageService;

	public DokumenController(StorageService storageService) {
		this.storageService = storageService;
	}

	@PostMapping
	public String upload(@RequestParam("file") MultipartFile file) {
		storageService.store(file);
		// Echoes the client's original filename, which is also the name the file is stored under,
		// so the caller can use it for a later download or delete.
		return file.getOriginalFilename();
	}

	@GetMapping
	public List<String> list() {
		// Try-with-resources closes the stream from loadAll, because Files.list keeps a directory
		// handle open until its stream is closed.
		try (Stream<Path> files = storageService.loadAll()) {
			return files.map(Path::toString).toList();
		}
	}

	@GetMapping("/{filename}")
	public ResponseEntity<Resource> download(@PathVariable String filename) {
		Resource file = storageService.loadAsResource(filename);
		return ResponseEntity.ok()
				.contentType(MediaType.APPLICATION_OCTET_STREAM)
				.header(HttpHeaders.CONTENT_DISPOSITION, ContentDisposition.attachment().filename(filename).build().toString())
				.body(file);
	}

	@DeleteMapping("/{filename}")
	public void delete(@PathVariable String filename) {
		storageService.delete(filename);
	}

	@DeleteMapping
	public void deleteAll() {
		storageService.deleteAll();
	}

}

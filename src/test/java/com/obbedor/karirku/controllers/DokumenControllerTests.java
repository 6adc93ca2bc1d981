/*
 * Exercises the document endpoints end to end through MockMvc, against a full application context
 * whose storage root lives in a JUnit temporary directory. One test walks through upload, list,
 * download, single delete, delete-all and re-upload in turn. The other checks that both download
 * and delete of an absent name answer 404.
 */
package com.obbedor.karirku.controllers;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class DokumenControllerTests {

	/**
	 * The directory is static so the DynamicPropertySource method, which runs before the context
	 * starts, can read it.
	 */
	@TempDir
	static Path tempDir;

	@DynamicPropertySource
	static void storageLocation(DynamicPropertyRegistry registry) {
		registry.add("storage.location", () -> tempDir.resolve("dokumens").toString());
	}

	@Autowired
	private MockMvc mvc;

	private void upload(String name, String text) throws Exception {
		// The part name "file" must match the controller's @RequestParam, and the response body
		// must echo the original filename.
		mvc.perform(multipart("/dokumens").file(new MockMultipartFile("file", name, "text/plain", text.getBytes())))
				.andExpect(status().isOk())
				.andExpect(content().string(name));
	}

	@Test
	void storesListsDownloadsAndDeletes() throws Exception {
		// The test never creates this subdirectory itself, so this checks that the startup
		// runner's init call built it.
		assertThat(tempDir.resolve("dokumens")).isDirectory();
		upload("cv.txt", "curriculum vitae");
		upload("ijazah.txt", "ijazah");
		// containsInAnyOrder is used because Files.list gives no ordering guarantee.
		mvc.perform(get("/dokumens")).andExpect(jsonPath("$", containsInAnyOrder("cv.txt", "ijazah.txt")));
		mvc.perform(get("/dokumens/cv.txt"))
				.andExpect(status().isOk())
				.andExpect(header().string("Content-Disposition", "attachment; filename=\"cv.txt\""))
				.andExpect(content().bytes("curriculum vitae".getBytes()));

		mvc.perform(delete("/dokumens/cv.txt")).andExpect(status().isOk());
		mvc.perform(get("/dokumens")).andExpect(jsonPath("$", containsInAnyOrder("ijazah.txt")));
		mvc.perform(delete("/dokumens")).andExpect(status().isOk());
		mvc.perform(get("/dokumens")).andExpect(jsonPath("$", empty()));

		// Delete-all removes only the entries and leaves the root in place, so this upload must
		// still succeed.
		upload("surat.txt", "surat lamaran");
		mvc.perform(get("/dokumens")).andExpect(jsonPath("$", containsInAnyOrder("surat.txt")));
	}

	@Test
	void answers404ForAMissingFile() throws Exception {
		mvc.perform(get("/dokumens/missing.txt")).andExpect(status().isNotFound());
		mvc.perform(delete("/dokumens/missing.txt")).andExpect(status().isNotFound());
	}

}

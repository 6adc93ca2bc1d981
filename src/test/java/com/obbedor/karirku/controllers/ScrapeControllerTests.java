/*
 * Runs the scrape endpoint against a feed.xml on the test classpath and checks the JSON field
 * names and values it produces. A second test checks the 400 answer when the url parameter is
 * absent.
 */
package com.obbedor.karirku.controllers;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ScrapeControllerTests {

	@Autowired
	private MockMvc mvc;

	@Test
	void answersTheFeedAsJson() throws Exception {
		// A classpath resource URL lets the SAX parser read the feed without any network access.
		String url = getClass().getResource("/feed.xml").toString();
		mvc.perform(get("/scrape").param("url", url))
				.andExpect(status().isOk())
				.andExpect(jsonPath("$.channel_title").value("Karir Feed"))
				.andExpect(jsonPath("$.channel_image_url").value("https://karir.example/logo.png"))
				.andExpect(jsonPath("$.channel_items[0].channel_item_title").value("Programmer Java"))
				.andExpect(jsonPath("$.channel_items[0].channel_item_category[*].nama").value(contains("IT", "Jakarta")))
				.andExpect(jsonPath("$.channel_items[0].channel_item_description.src").value("https://karir.example/java.png"))
				.andExpect(jsonPath("$.channel_items[0].channel_item_description.width").value(300))
				.andExpect(jsonPath("$.channel_items[0].channel_item_post_id").value(7))
				.andExpect(jsonPath("$.channel_items[1].channel_item_title").value("Akuntan"))
				.andExpect(jsonPath("$.channel_items[1].channel_item_category[*].nama").value(contains("Keuangan")))
				.andExpect(jsonPath("$.channel_items[1].channel_item_description.src").value(""))
				.andExpect(jsonPath("$.channel_items[2].channel_item_title").value("Sales & Marketing"))
				.andExpect(jsonPath("$.channel_items[2].channel_item_description.src").value("https://karir.example/sales.png"));
	}

	@Test
	void answers400WithoutUrl() throws Exception {
		// A missing url fails the required @RequestParam binding, which Spring answers with 400
		// before any parsing starts.
		mvc.perform(get("/scrape")).andExpect(status().isBadRequest());
	}

}

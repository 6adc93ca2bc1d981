/*
 * Parses the XML at the given URL with a SAX parser that feeds a fresh ScrapeHandler, then returns
 * the Channel the handler built, serialized as JSON.
 */
package com.obbedor.karirku.controllers;

import javax.xml.parsers.SAXParserFactory;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import com.obbedor.karirku.entity.Channel;
import com.obbedor.karirku.entity.ScrapeHandler;

@RestController
public class ScrapeController {

	@GetMapping("/scrape")
	public Channel scrape(@RequestParam String url) throws Exception {
		// A new handler per request keeps each parse's state apart from other requests.
		ScrapeHandler handler = new ScrapeHandler();
		SAXParserFactory.newInstance().newSAXParser().parse(url, handler);
		return handler.getChannel();
	}

}

/*
 * Boots the Spring application with storage settings bound from StorageProperties, and at startup
 * runs a command-line runner that calls StorageService.init, so the storage directory exists
 * before any request reaches the document endpoints.
 */
package com.obbedor.karirku;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

import com.obbedor.karirku.properties.StorageProperties;
import com.obbedor.karirku.services.StorageService;

@SpringBootApplication
@EnableConfigurationProperties(StorageProperties.class)
public class KarirkuApplication {

	public static void main(String[] args) {
		SpringApplication.run(KarirkuApplication.class, args);
	}

	@Bean
	CommandLineRunner init(StorageService storageService) {
		return args -> storageService.init();
	}

}

package com.obbedor.karirku;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

import com.obbedor.karirku.properties.StorageProperties;

@SpringBootApplication
@EnableConfigurationProperties(StorageProperties.class)
public class KarirkuApplication {

	public static void main(String[] args) {
		SpringApplication.run(KarirkuApplication.class, args);
	}

}

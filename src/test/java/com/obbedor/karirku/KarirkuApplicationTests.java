package com.obbedor.karirku;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class KarirkuApplicationTests {

	@Test
	void contextLoads() {
	}

}

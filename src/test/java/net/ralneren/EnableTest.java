package net.ralneren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.NullSource;
import org.junit.jupiter.params.provider.ValueSource;

class EnableTest {
	@TempDir
	Path folder;

	@ParameterizedTest
	@NullSource
	@ValueSource(strings = "v1_10_R1")
	void enablesAndWritesTheDefaultConfig(String build) throws Exception {
		// The single stop line runs just the plug-in's enable and disable.
		List<String> out = StandInServer.run(folder, build, "stop");

		assertTrue(out.contains("[INFO] BandageCraft Version: 1.0"), out::toString);
		if (build == null) {
			// The unversioned server has no action bar, and the plug-in logs its switch to chat at
			// SEVERE.
			assertTrue(out.contains("[SEVERE] enabling Pre-1.8 class - messages in chat"), out::toString);
		} else {
			assertTrue(out.contains("[INFO] Your server is running version v1_10_R1"), out::toString);
			assertTrue(out.contains("[INFO] Actionbars are compatable with your server"), out::toString);
		}
		assertTrue(out.contains("[INFO] BandageCraft Version: 1.0 Has been disabled!"), out::toString);
		// The path is relative, so it resolves only when the tests run from the project root.
		assertEquals(Files.readAllLines(Paths.get("src/main/resources/config.yml")),
				Files.readAllLines(folder.resolve("plugins/BandageCraft/config.yml")));
	}

	@Test
	void keepsAnExistingConfig() throws Exception {
		Path config = Files.createDirectories(folder.resolve("plugins/BandageCraft")).resolve("config.yml");
		// Two keys only, so if the save copied defaults, the byte comparison on the stored file
		// would fail.
		String edited = "BaseMaterial: STRING\nMaterial1: STRING\n";
		Files.write(config, edited.getBytes("UTF-8"));

		List<String> out = StandInServer.run(folder, "v1_8_R3", "stop");

		assertTrue(out.contains("[INFO] Config.yml found, loading!"), out::toString);
		assertEquals(edited, new String(Files.readAllBytes(config), "UTF-8"));
	}
}

package net.ralneren;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CraftTest {
	@TempDir
	Path folder;

	@Test
	void craftsABandageOnlyForAPlayerWithThePermission() throws Exception {
		List<String> out = StandInServer.run(folder, "v1_11_R1", "join Steve", "join Alex", "perm Steve Bandage.Craft",
				"craft Steve PAPER STRING PAPER STRING", "status Steve", "craft Alex PAPER PAPER STRING STRING", "status Alex");

		assertTrue(out.contains("[Steve crafted] 1 PAPER \"\u00a76Bandage\""), out::toString);
		assertTrue(out.contains("[Steve] slot 0: 1 PAPER \"\u00a76Bandage\" (held)"), out::toString);
		assertTrue(out.contains("[Alex crafted] nothing"), out::toString);
		// No slot line for Alex means nothing reached his inventory.
		assertTrue(out.stream().noneMatch(line -> line.startsWith("[Alex] slot")), out::toString);
	}

	@Test
	void takesTheIngredientsFromTheConfig() throws Exception {
		Path config = Files.createDirectories(folder.resolve("plugins/BandageCraft")).resolve("config.yml");
		// The first craft uses the default layout and now gives nothing. The second matches the
		// configured materials and gives a bandage that is still PAPER, since BaseMaterial is not
		// set.
		Files.write(config, Arrays.asList("Material1: STRING", "Material2: STRING", "Material3: LEATHER", "Material4: PAPER"));

		List<String> out = StandInServer.run(folder, null, "join Steve", "perm Steve Bandage.Craft",
				"craft Steve PAPER PAPER STRING STRING", "craft Steve STRING LEATHER PAPER STRING");

		assertTrue(out.contains("[Steve crafted] nothing"), out::toString);
		assertTrue(out.contains("[Steve crafted] 1 PAPER \"\u00a76Bandage\""), out::toString);
	}
}

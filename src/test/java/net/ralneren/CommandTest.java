package net.ralneren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
	@TempDir
	Path folder;

	@Test
	void givesABandageOnlyToAPlayerWithThePermission() throws Exception {
		// The second call spells the command BandageCraft, and it still gives a bandage, so Steve
		// ends with two.
		List<String> out = StandInServer.run(folder, "v1_9_R1", "join Steve", "join Alex", "perm Steve BandageCraft.Bandage",
				"command Steve bandagecraft", "status Steve", "command Steve BandageCraft", "status Steve",
				"command Alex bandagecraft", "command console bandagecraft", "status Alex");

		// Both calls reply, so the name is matched without regard to case.
		assertEquals(2, out.stream().filter("[Steve chat] \u00a7aHere, have a \u00a76Bandage"::equals).count(), out::toString);
		assertTrue(out.contains("[Steve] slot 0: 1 PAPER \"\u00a76Bandage\" (held)"), out::toString);
		assertTrue(out.contains("[Steve] slot 0: 2 PAPER \"\u00a76Bandage\" (held)"), out::toString);
		// Alex's status prints only health, since his inventory stays empty and the refused
		// command shows him nothing.
		assertTrue(out.stream().noneMatch(line -> line.startsWith("[Alex") && !line.contains("health")), out::toString);
		// The console's call brings neither a reply to the console nor a SEVERE log line.
		assertTrue(out.stream().noneMatch(line -> line.startsWith("[console]") || line.startsWith("[SEVERE]")), out::toString);
	}

	@Test
	void givesTheBaseMaterialOfTheConfig() throws Exception {
		// The config is written before the server starts, so the plug-in loads it instead of its
		// default.
		Path config = Files.createDirectories(folder.resolve("plugins/BandageCraft")).resolve("config.yml");
		Files.write(config, Arrays.asList("BaseMaterial: STRING"));

		List<String> out = StandInServer.run(folder, null, "join Steve", "perm Steve BandageCraft.Bandage",
				"command Steve bandagecraft", "status Steve");

		assertTrue(out.contains("[Steve] slot 0: 1 STRING \"\u00a76Bandage\" (held)"), out::toString);
		// The one-key file is left as written, with no defaults added to it.
		assertEquals(Arrays.asList("BaseMaterial: STRING"), Files.readAllLines(config));
	}
}

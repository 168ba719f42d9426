package net.ralneren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class BandageUseTest {
	private static final String HEALED = "\u00a7aYou have put a bandage on your wounds";

	@TempDir
	Path folder;

	/** The unversioned server, v1_7_R4 (a build that no listener is written for, so chat too) and each listed build. */
	static Stream<String> servers() {
		// A null build is the unversioned server, so the parameterised test runs ten times: null,
		// v1_7_R4 and the eight listed builds.
		return Stream.concat(Stream.of(null, "v1_7_R4"), Arrays.stream(StandInServer.BUILDS));
	}

	/** Console lines that give the player a stack of that many bandages, the permission to use them, and damage. */
	private static Stream<String> wounded(String player, int bandages, String damage) {
		// BandageCraft.Bandage lets the command give a bandage. Bandage.Use is what lets a right
		// click use it, as Alex's case in the no-permission test shows.
		Stream<String> setUp = Stream.of("join " + player, "perm " + player + " BandageCraft.Bandage", "perm " + player + " Bandage.Use");
		// One command per bandage, so 2 bandages stack as two papers in slot 0.
		Stream<String> given = Stream.generate(() -> "command " + player + " bandagecraft").limit(bandages);
		// Damage comes last, so the player is hurt only once the bandages are in hand.
		return Stream.concat(Stream.concat(setUp, given), Stream.of("damage " + player + " " + damage));
	}

	private static List<String> run(Path folder, String build, Stream<String> lines) throws Exception {
		List<String> out = StandInServer.run(folder, build, lines.toArray(String[]::new));
		// Dropping the command's reply makes each player's lines start at the first use, which the
		// indexes in the tests rely on.
		return out.stream().filter(line -> !line.contains("Here, have a")).collect(Collectors.toList());
	}

	private static List<String> of(String player, List<String> out) {
		// The prefix catches "[Steve]", "[Steve chat]" and "[Steve action bar]" lines alike.
		return out.stream().filter(line -> line.startsWith("[" + player)).collect(Collectors.toList());
	}

	private static void assertSpeed(int amplifier, String line) {
		Matcher effect = Pattern.compile("\\[\\w+\\] effect SPEED (\\d+) (\\d+)").matcher(line);
		assertTrue(effect.matches(), line);
		int ticks = Integer.parseInt(effect.group(1));
		// Only the duration's range is checked, 1 to 500 ticks; the amplifier must match exactly.
		assertTrue(ticks >= 1 && ticks <= 500, line);
		assertEquals(amplifier, Integer.parseInt(effect.group(2)), line);
	}

	@ParameterizedTest
	@MethodSource("servers")
	void healsOnEachServer(String build) throws Exception {
		// Steve holds two bandages and clicks twice, the second click falling inside the cooldown.
		// Alex holds one bandage and clicks once. Damage 10 takes each of them from 20 to 10.
		Stream<String> lines = Stream.of(wounded("Steve", 2, "10"),
				Stream.of("click Steve RIGHT_CLICK_AIR", "status Steve", "click Steve RIGHT_CLICK_AIR", "status Steve"),
				wounded("Alex", 1, "10"), Stream.of("click Alex RIGHT_CLICK_AIR", "status Alex")).flatMap(s -> s);
		List<String> out = run(folder, build, lines);
		// These two servers have no action bar, so messages appear in chat.
		boolean chat = build == null || build.equals("v1_7_R4");
		String shown = chat ? " chat] " : " action bar] ";
		// The stack branch gives Speed IV in the two listeners whose comments say so.
		int stackAmplifier = chat || build.equals("v1_8_R2") ? 3 : 2;

		List<String> steve = of("Steve", out);
		// Eight lines: heal message, then status (health, slot, effect), then the wait message,
		// then status again.
		assertEquals(8, steve.size(), out::toString);
		assertEquals("[Steve" + shown + HEALED, steve.get(0));
		// Health 13.0 is 10 plus a heal of 3, and one of the two bandages was used.
		assertEquals(Arrays.asList("[Steve] health 13.0/20.0", "[Steve] slot 0: 1 PAPER \"\u00a76Bandage\" (held)"), steve.subList(1, 3));
		assertSpeed(stackAmplifier, steve.get(3));
		assertEquals("[Steve" + shown + "\u00a7cYou must wait atleast 3 seconds between bandages.", steve.get(4));
		// The rejected click changes nothing, so the second status repeats the first.
		assertEquals(steve.subList(1, 4), steve.subList(5, 8));

		List<String> alex = of("Alex", out);
		assertEquals(3, alex.size(), out::toString);
		assertEquals(Arrays.asList("[Alex" + shown + HEALED, "[Alex] health 13.0/20.0"), alex.subList(0, 2));
		// With a single bandage the amplifier is 2 on every build, the chat ones included.
		assertSpeed(2, alex.get(2));
	}

	@Test
	void usesNoBandageAtFullHealthWithoutPermissionOrOnALeftClick() throws Exception {
		// Steve has taken no damage, so his first click meets full health. Damage 4 then takes him
		// to 16, and he left-clicks. Alex gets a bandage without Bandage.Use.
		Stream<String> lines = Stream.of(wounded("Steve", 1, "0"),
				Stream.of("click Steve RIGHT_CLICK_AIR", "damage Steve 4", "click Steve LEFT_CLICK_AIR", "status Steve"),
				Stream.of("join Alex", "perm Alex BandageCraft.Bandage", "command Alex bandagecraft", "damage Alex 4",
						"click Alex RIGHT_CLICK_AIR", "status Alex")).flatMap(s -> s);
		List<String> out = run(folder, "v1_9_R2", lines);

		// Steve's status shows no effect line and his one bandage is still there, so neither click
		// used it.
		assertEquals(Arrays.asList("[Steve action bar] \u00a7cYou have no wounds.", "[Steve] health 16.0/20.0",
				"[Steve] slot 0: 1 PAPER \"\u00a76Bandage\" (held)"), of("Steve", out));
		// Without the permission nothing happens.
		assertEquals(Arrays.asList("[Alex] health 16.0/20.0", "[Alex] slot 0: 1 PAPER \"\u00a76Bandage\" (held)"), of("Alex", out));
	}

	@Test
	void capsTheHealAtMaxHealth() throws Exception {
		// Damage 1.5 leaves 18.5; a heal of 3 would give 21.5 but stops at 20.0, both with a stack
		// and with one bandage.
		Stream<String> lines = Stream.of(wounded("Steve", 2, "1.5"), Stream.of("click Steve RIGHT_CLICK_AIR", "status Steve"),
				wounded("Alex", 1, "1.5"), Stream.of("click Alex RIGHT_CLICK_AIR", "status Alex")).flatMap(s -> s);
		List<String> out = run(folder, "v1_8_R1", lines);

		// subList(1, 3) skips the heal message.
		assertEquals(Arrays.asList("[Steve] health 20.0/20.0", "[Steve] slot 0: 1 PAPER \"\u00a76Bandage\" (held)"), of("Steve", out).subList(1, 3));
		assertEquals("[Alex] health 20.0/20.0", of("Alex", out).get(1));
	}

	@Test
	void healsAgainWhenTheCooldownEnds() throws Exception {
		// Waiting 3000 ms covers the three-second cooldown, so the second click heals again.
		Stream<String> lines = Stream.concat(wounded("Steve", 2, "10"),
				Stream.of("click Steve RIGHT_CLICK_AIR", "wait 3000", "click Steve RIGHT_CLICK_AIR", "status Steve"));
		List<String> out = of("Steve", run(folder, "v1_12_R1", lines));

		// 20 - 10 = 10, then two heals of 3 give 16.0.
		assertEquals(Arrays.asList("[Steve action bar] " + HEALED, "[Steve action bar] " + HEALED, "[Steve] health 16.0/20.0"),
				out.subList(0, 3));
		// The fourth line is the status's effect line.
		assertEquals(4, out.size(), out::toString);
	}
}

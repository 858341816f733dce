/*
 * Drives the Quizzy plug-in through the Server stub's console lines, as a user types them, and
 * checks the exact text printed. Each test gets a fresh server, plug-in and temporary data folder,
 * with Alice joined as an op and Bob as a plain player. run returns only what its own lines
 * printed, and create walks the whole question wizard through it. Some tests also read the
 * plug-in's question, answer and reward maps directly.
 */
package me.venom.qna;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Each job driven by console lines through the stand-in server, as a user types them.
 */
class MainTest {

	@TempDir
	File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private Main pl;
	private Path config;

	@BeforeEach
	void start() throws Exception {
		// UTF-8 keeps each § colour code intact, and the constructor also makes this the server
		// behind Bukkit.getServer.
		server = new Server(new PrintStream(out, true, UTF_8));
		server.load(getClass().getClassLoader(), folder);
		// getPlugin reads a static map that each new plug-in instance overwrites, so this is the
		// instance loaded just above, not one from an earlier test.
		pl = Main.getPlugin(Main.class);
		config = folder.toPath().resolve("Quizzy/config.yml");
		run("join Alice op", "join Bob");
	}

	private String run(String... lines) {
		// The reset keeps earlier output, such as that of the joins or a create call, out of the
		// result.
		out.reset();
		for (String line : lines) server.line(line);
		return out.toString(UTF_8);
	}

	private void create(String question, String answer, String reward) {
		run("Alice: /vq", "click Alice 49", "Alice: " + question, "Alice: " + answer, "Alice: " + reward, "Alice: yes");
	}

	@Test
	void startWritesEveryDefaultMessage() throws Exception {
		Object defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		assertEquals(defaults, new Yaml().load(Files.readString(config)));
		assertFalse(run("vq", "a", "vreload").contains("Unknown command"));
	}

	@Test
	void questionGuiShowsEachQuestion() {
		assertEquals("[Bob] §cYou are not allowed to do this.\n", run("Bob: /vq"));
		assertEquals("[console] §cOnly players can do this.\n", run("vq"));
		create("Q1", "A1", "NONE");
		create("Q2", "A2", "say %player%");
		String gui = run("Alice: /vq");
		assertTrue(gui.startsWith("[Alice] opens Quizzy - Questions\n"));
		for (int i = 0; i < 54; i++) {
			// Panes fill the top row except slot 4 and the bottom row except slot 49; for i = 4
			// neither half of the condition holds, so that slot is not checked.
			if (i < 9 && i != 4 || i > 44 && i != 49) assertTrue(gui.contains("\n  " + i + " WHITE_STAINED_GLASS_PANE\n"));
		}
		assertTrue(gui.contains("\n  4 ENCHANTED_BOOK §fID: §60\n    §fQuestion: §6Who is ExampleUser\n"));
		assertTrue(gui.contains("\n  49 PAPER §6Create new question\n"));
		// Questions start at slot 9 with ID 1, and the reward NONE is shown as No Reward.
		assertTrue(gui.contains("\n  9 ENCHANTED_BOOK §fID: §61\n    §fQuestion: §6Q1\n    §fAnswer: §6A1\n    §fReward: §6No Reward\n"));
		assertTrue(gui.contains("\n  10 ENCHANTED_BOOK §fID: §62\n    §fQuestion: §6Q2\n    §fAnswer: §6A2\n    §fReward: §6say %player%\n"));
	}

	@Test
	void clickCancelsAndStartsTheWizard() {
		run("Alice: /vq");
		assertEquals("[Alice] click 9 cancelled\n", run("click Alice 9"));
		assertEquals("[Alice] §aType the question.\n[Alice] click 49 cancelled\n", run("click Alice 49"));
		// Once the wizard has started, a repeat click on 49 gets no prompt and is not cancelled.
		assertEquals("[Alice] click 49 allowed\n", run("click Alice 49"));
		run("Alice: cancel");
		// 36 questions fill slots 9 to 44, every slot between the borders, so a further create is
		// refused.
		for (int i = 1; i <= 36; i++) create("Q" + i, "A" + i, "none");
		run("Alice: /vq");
		assertEquals("[Alice] §cThere are too many questions.\n[Alice] click 49 cancelled\n", run("click Alice 49"));
		assertEquals("[Alice] <Alice> hi\n[Bob] <Alice> hi\n", run("Alice: hi"));
	}

	@Test
	void wizardStoresTheQuestionUnseen() {
		run("Alice: /vq");
		// Wizard prompts reach only Alice and her typed steps are not broadcast, while Bob's chat
		// passes; YeS shows the confirmation ignores case.
		assertEquals("[Alice] §aType the question.\n[Alice] click 49 cancelled\n[Alice] §aType the answer.\n[Bob] <Bob> hello\n"
				+ "[Alice] §aType the reward command, or none.\n[Alice] §aType yes to save the question, or cancel to stop.\n"
				+ "[Alice] §aThe question is saved.\n[Alice] §6New question!\n§fQ\n[Bob] §6New question!\n§fQ\n",
				run("click Alice 49", "Alice: Q", "Bob: hello", "Alice: A", "Alice: R", "Alice: YeS"));
		assertEquals(Map.of(1, "Q"), pl.question);
		run("Alice: /vq", "click Alice 49", "Alice: Q2", "Alice: A2", "Alice: R2");
		assertEquals("[Alice] §cNot confirmed, nothing saved.\n", run("Alice: no"));
		// step answers that many prompts with x before cancel, so all four prompts are covered,
		// and none of them saves anything.
		for (int step = 0; step < 4; step++) {
			run("Alice: /vq", "click Alice 49");
			for (int i = 0; i < step; i++) run("Alice: x");
			assertEquals("[Alice] §cYou stopped.\n", run("Alice: cancel"));
		}
		assertEquals(Map.of(1, "Q"), pl.question);
	}

	@Test
	void answerPaysOutAndMovesLaterQuestions() {
		assertEquals("[console] §cOnly players can do this.\n", run("a x"));
		assertEquals("[Bob] §cUsage: /a <answer>\n", run("Bob: /a"));
		create("Q1", "Two Words", "give %player% diamond 1");
		create("Q2", "b$2", "none");
		assertEquals("[Bob] §cWrong answer.\n", run("Bob: /a two"));
		// Matching ignores case over the joined words; the reward runs as a console command with
		// %player% replaced by Bob, and no plug-in here owns give.
		assertEquals("[console] Unknown command: give Bob diamond 1\n[Bob] §aRight! You answered: §6Q1\n"
				+ "[Alice] §6Bob §aanswered §6Q1 §awith §6Two Words\n[Bob] §6Bob §aanswered §6Q1 §awith §6Two Words\n",
				run("Bob: /a two WORDS"));
		String gui = run("Alice: /vq");
		assertTrue(gui.contains("\n  9 ENCHANTED_BOOK §fID: §61\n    §fQuestion: §6Q2\n") && !gui.contains(" 10 "));
		assertTrue(run("Bob: /a B$2").contains("[Bob] §aRight! You answered: §6Q2\n"));
		assertEquals("[Bob] §cThere are no questions.\n", run("Bob: /a B$2"));
	}

	@Test
	void reloadReadsTheEditedFile() throws Exception {
		assertEquals("[Bob] §cYou are not allowed to do this.\n", run("Bob: /vreload"));
		Files.writeString(config, Files.readString(config).replace("&aConfig reloaded.", "&aDone."));
		assertEquals("[console] §aDone.\n", run("vreload"));
		Files.writeString(config, "Messages: [");
		// Unreadable YAML leaves only the defaults, so the failure text comes from them.
		assertEquals("[Alice] §cThe config could not be reloaded.\n", run("Alice: /vreload"));
	}

	@Test
	void stopSavesTheConfigAndClearsQuestions() throws Exception {
		create("Q", "A", "none");
		Files.delete(config);
		run("stop");
		assertTrue(Files.exists(config));
		assertTrue(pl.question.isEmpty() && pl.answer.isEmpty() && pl.reward.isEmpty());
	}
}

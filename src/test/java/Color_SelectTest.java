/*
 * Runs the colour-class window on a dedicated UI thread, waits for its Display and visible Shell,
 * then drives it by firing button events and answering native dialogs with xdotool. Queries on
 * widgets go through sync so they run on the UI thread, and until polls for results that appear
 * late. The tests check the labels and swatches and the colour and PostScript files written. Each
 * test ends by disposing the shell and waiting on the task, so no later start finds an old
 * Display.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// 色区分ファイル作成の窓を main と同じく起動し、ボタンを押し、ネイティブのダイアログに
// xdotool のキーで答えて、窓の表示と書かれたファイルを読む。GTK の Display は一度に一つなので
// 各テストは開いた窓を閉じる。
class Color_SelectTest {
	static Thread uiThread;
	/**
	 * A daemon thread keeps a window left open from holding the JVM at exit; the factory also
	 * records the thread so its Display can be found.
	 */
	static ExecutorService ui = Executors.newSingleThreadExecutor(r -> {
		uiThread = new Thread(r);
		uiThread.setDaemon(true);
		return uiThread;
	});
	Future<?> running;
	Display display;
	Shell shell;
	@TempDir
	Path dir;

	void start() throws Exception {
		// The task finishes only when the constructor returns, and the finally block disposes the
		// Display so the next test can create one.
		running = ui.submit(() -> {
			try {
				new Color_Select();
			} finally {
				Display.getCurrent().dispose();
			}
		});
		display = until(() -> uiThread == null ? null : Display.findDisplay(uiThread));
		shell = until(() -> sync(() -> {
			for (Shell s : display.getShells())
				if (s.isVisible()) return s;
			return null;
		}));
	}

	@AfterEach
	void stop() throws Exception {
		if (running == null) return;
		// 窓のループが例外で終わっていれば、その例外でテストが落ちる
		if (!display.isDisposed()) display.asyncExec(shell::dispose);
		running.get(20, TimeUnit.SECONDS);
	}

	static <T> T until(Supplier<T> found) throws Exception {
		// Polls 300 times at 100 ms, about 30 s; null and Boolean.FALSE mean not yet, and runtime
		// errors while the window is starting count as a miss.
		for (int i = 0; i < 300; i++) {
			try {
				T t = found.get();
				if (t != null && !Boolean.FALSE.equals(t)) return t;
			} catch (RuntimeException starting) {
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	<T> T sync(Supplier<T> s) {
		List<T> out = new ArrayList<>();
		// syncExec gives no return value, so the result is carried out through a list.
		display.syncExec(() -> out.add(s.get()));
		return out.get(0);
	}

	// 親の窓の子から、その文字を持つものを探す
	<T extends Control> T find(Class<T> type, String text) {
		return sync(() -> {
			for (Control c : shell.getChildren())
				if (type.isInstance(c)
						&& text.equals(c instanceof Label ? ((Label) c).getText() : ((Button) c).getText()))
					return type.cast(c);
			return null;
		});
	}

	List<Control> children(Class<?> type) {
		return sync(() -> {
			List<Control> out = new ArrayList<>();
			for (Control c : shell.getChildren())
				if (type.isInstance(c)) out.add(c);
			return out;
		});
	}

	// 色ボタン k は作られた順に k 番目の色ボタン、その後の二つのラベルが見本と値
	Label swatch(int k) {
		// Label 0 is the count caption, so k = 1 gives the swatch at index 1 and its value at
		// index 2.
		return (Label) children(Label.class).get(2 * k - 1);
	}

	Label value(int k) {
		return (Label) children(Label.class).get(2 * k);
	}

	void press(String text) throws Exception {
		Button b = until(() -> find(Button.class, text));
		// asyncExec keeps a listener that opens a modal dialog from blocking the test thread.
		display.asyncExec(() -> b.notifyListeners(SWT.Selection, new Event()));
	}

	Text field() {
		return (Text) children(Text.class).get(0);
	}

	void count(String text) {
		display.syncExec(() -> field().setText(text));
	}

	// 名前のない見えるウィンドウ（ネイティブのダイアログ）が出るのを待ち、xdotool で答える
	static void answer(String... keys) throws Exception {
		// Records the root window, then for up to 30 s looks for a visible, unnamed window that is
		// neither the root nor 1x1; exit 1 on timeout fails the sh assertion.
		sh("r=$(xdotool search --maxdepth 0 --name ''); for i in $(seq 300); do"
				+ " for w in $(xdotool search --onlyvisible --name '^$'); do [ $w != $r ] &&"
				+ " ! xdotool getwindowgeometry $w | grep -q 'Geometry: 1x1' && exit 0; done;"
				+ " sleep 0.1; done; exit 1");
		Thread.sleep(700);
		for (String k : keys) {
			// Keys starting with a slash or hash, such as paths and hex colours, are typed as
			// text; anything else is sent as a key chord.
			sh(k.startsWith("/") || k.startsWith("#") ? "xdotool type '" + k + "'" : "xdotool key " + k);
			Thread.sleep(400);
		}
	}

	static void file(String path) throws Exception {
		// In the file chooser, ctrl+l opens the location entry and ctrl+a clears it before the
		// path is typed.
		answer("ctrl+l", "ctrl+a", path, "Return");
	}

	static void colour(String hex) throws Exception {
		answer("shift+F10", "Return", "Tab", hex, "Return", "alt+s");
	}

	static void sh(String cmd) throws Exception {
		// A nonzero exit status fails the test with the command as its message.
		assertEquals(0, new ProcessBuilder("bash", "-c", cmd).inheritIO().start().waitFor(), cmd);
	}

	String text(Label l) {
		return sync(l::getText);
	}

	RGB rgb(Label l) {
		return sync(() -> l.getBackground().getRGB());
	}

	@Test
	void startOpensTheWindowWithItsControls() throws Exception {
		start();
		assertEquals("色区分ファイル作成", sync(shell::getText));
		for (String b : new String[] { "編　集", "描画(独立)", "保　存", "新規作成", "終　了" })
			assertNotNull(find(Button.class, b), b);
		assertNotNull(find(Label.class, "個数："));
		assertEquals(1, children(Text.class).size());
		assertEquals(26, children(Button.class).size());
		assertEquals(1 + 2 * 21, children(Label.class).size());
	}

	@Test
	void newSetLabelsTheCountOrTen() throws Exception {
		start();
		// 4.7 yields 4 rows, an empty field yields 10, and 25 stops at the 21 rows that exist.
		count("4.7");
		press("新規作成");
		until(() -> find(Button.class, "4区分"));
		assertNull(find(Button.class, "5区分"));
		count("");
		press("新規作成");
		assertNotNull(until(() -> find(Button.class, "10区分")));
		assertNull(find(Button.class, "11区分"));
		// 21 を越える個数は作られた 21 行まで
		count("25");
		press("新規作成");
		until(() -> find(Button.class, "21区分"));
		alive();
	}

	void alive() throws Exception {
		Thread.sleep(1000);
		assertFalse(running.isDone());
	}

	@Test
	void pickPaintsTheSwatchAndCancelKeepsIt() throws Exception {
		start();
		press("新規作成");
		// 新規作成では組み込みの色（2区分は 0,0,63）が最初に出る
		press("2区分");
		answer("alt+s");
		// The built-in blue 63 is shown as (63+1)/256 = 0.250.
		until(() -> text(value(2)).startsWith("0.000 0.000 0.250"));
		press("2区分");
		colour("#FF8000");
		// 128 from #FF8000 becomes (128+1)/256 = 0.504 and 255 becomes 1.000.
		until(() -> text(value(2)).startsWith("1.000 0.504 0.000"));
		assertEquals(new RGB(255, 128, 0), rgb(swatch(2)));
		press("2区分");
		// Cancelling the dialog must leave both the text and the swatch unchanged.
		answer("Escape");
		Thread.sleep(1500);
		assertEquals("1.000 0.504 0.000", text(value(2)).trim());
		assertEquals(new RGB(255, 128, 0), rgb(swatch(2)));
	}

	@Test
	void editLoadsCountSwatchesAndFractions() throws Exception {
		Path f = dir.resolve("e.txt");
		String rows = " 1 0.000 0.500 1.000\n 2 1.000 0.000 0.000\n 3 0.254 1.000 0.000\n";
		for (int i = 4; i <= 22; i++)
			rows += String.format("%2d 0.000 0.000 0.000%n", i);
		// The header says 22, but only the 21 rows there are controls for are loaded.
		Files.writeString(f, "22\n" + rows);
		start();
		press("編　集");
		answer("Escape");
		alive();
		press("編　集");
		file(f.toString());
		until(() -> find(Button.class, "21区分"));
		assertEquals("21", sync(() -> field().getText()));
		assertEquals("0.000 0.500 1.000", text(value(1)).trim());
		// 値 c は保存で (c+1)/256 と書かれるので、読込はその逆
		assertEquals(new RGB(0, 127, 255), rgb(swatch(1)));
		assertEquals(new RGB(255, 0, 0), rgb(swatch(2)));
		assertEquals(new RGB(64, 255, 0), rgb(swatch(3)));
		// 編集の後は読み込んだ色がダイアログに出る
		press("2区分");
		answer("alt+s");
		Thread.sleep(1500);
		assertEquals("1.000 0.000 0.000", text(value(2)).trim());
	}

	@Test
	void saveWritesTheFileThatEditLoadsBack() throws Exception {
		Path f = dir.resolve("s.txt");
		Path again = dir.resolve("t.txt");
		start();
		count("2");
		press("新規作成");
		press("1区分");
		colour("#FF8000");
		until(() -> text(value(1)).startsWith("1.000 0.504 0.000"));
		press("保　存");
		// After cancelling, the temporary folder must still be empty.
		answer("Escape");
		Thread.sleep(1500);
		assertEquals(0, Files.list(dir).count());
		press("保　存");
		file(f.toString());
		until(() -> Files.exists(f));
		Thread.sleep(500);
		// 選ばなかった 2区分は組み込みの色で書かれる
		assertEquals(" 2\n 1 1.000 0.504 0.000\n 2 0.000 0.000 0.250\n", Files.readString(f));
		// The window is closed before the second start because only one Display can exist at a
		// time.
		stop();
		start();
		press("編　集");
		file(f.toString());
		until(() -> find(Button.class, "2区分"));
		assertEquals("1.000 0.504 0.000", text(value(1)).trim());
		assertEquals(new RGB(255, 128, 0), rgb(swatch(1)));
		// 読み込んでそのまま保存すると同じファイルになる
		press("保　存");
		file(again.toString());
		until(() -> Files.exists(again));
		Thread.sleep(500);
		// A load followed by an unchanged save must reproduce the file byte for byte.
		assertEquals(Files.readString(f), Files.readString(again));
	}

	@Test
	void drawWritesTheLegendBesideTheColourFile() throws Exception {
		// 点を含むフォルダ、拡張子のないファイル
		Path f = Files.createDirectories(dir.resolve("d.x")).resolve("a.txt");
		Files.writeString(f, " 3\n 1 0.000 0.254 1.000\n 2 1.000 0.500 0.000\n 3 0.200 0.300 0.400\n");
		Path ps = f.resolveSibling("a.ps");
		start();
		press("描画(独立)");
		answer("Escape");
		Thread.sleep(1500);
		assertFalse(Files.exists(ps));
		press("描画(独立)");
		file(f.toString());
		until(() -> Files.exists(ps));
		Thread.sleep(500);
		List<String> fills = new ArrayList<>();
		for (String l : Files.readAllLines(ps))
			if (l.contains("setrgbcolor fill")) fills.add(l.replaceAll("gsave (.*) setrgbcolor.*", "$1"));
		assertEquals(List.of("0.0 0.254 1.0", "1.0 0.5 0.0", "0.2 0.3 0.4"), fills);
		String all = Files.readString(ps);
		assertTrue(all.contains("0.15 0.1 moveto\n2.771 0.1 lineto\n2.771 1.8479999 lineto\n"
				+ "0.15 1.8479999 lineto\nclosepath\nstroke\n"), all);
		// A name without a dot still gets .ps appended, and a dot in the folder name must not cut
		// the path.
		Path b = Files.copy(f, f.resolveSibling("b"));
		press("描画(独立)");
		file(b.toString());
		assertTrue(until(() -> Files.exists(f.resolveSibling("b.ps"))));
	}

	@Test
	void exitEndsTheProgram() throws Exception {
		// Runs the program in its own JVM so its exit does not end the test run, then clicks
		// inside the window at 245,47 and expects exit status 0 within 20 s.
		Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "Color_Select")
				.inheritIO().start();
		sh("w=$(xdotool search --sync --all --onlyvisible --pid " + p.pid() + " --name 'ファイル作成')"
				+ " && sleep 1 && xdotool mousemove --window $w 245 47 click 1");
		assertTrue(p.waitFor(20, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}

	@Test
	void suffixIsTheTextAfterTheLastDot() {
		assertEquals("txt", Color_Select.getSuffix("a.b.txt"));
		// A name with no dot is returned whole, and null is returned as null.
		assertEquals("name", Color_Select.getSuffix("name"));
		assertNull(Color_Select.getSuffix(null));
	}
}

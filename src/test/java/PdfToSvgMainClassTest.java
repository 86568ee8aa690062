/*
 * Tests that the PdfToSvgMainClass and PdfToSvgMainClassJ7 entry points write one SVG per PDF page
 * and print failures to standard output. Each test builds its inputs in a JUnit temporary folder
 * and runs both entry points through a helper that captures System.out. It then checks the printed
 * text and the files written. The arguments are the output directory, the input PDF path and the
 * file name prefix.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfToSvgMainClassTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Swaps System.out for an in-memory stream, and the finally block restores it even when main
	 * throws, so later output is not lost.
	 */
	private String run(boolean j7, String... args) {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			if (j7) PdfToSvgMainClassJ7.main(args); else PdfToSvgMainClass.main(args);
		} finally {
			System.setOut(stdout);
		}
		return out.toString();
	}

	private String read(File dir, String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()));
	}

	@Test
	public void writesEachPageToItsOwnSvg() throws Exception {
		File pdf = tmp.newFile("in.pdf");
		PDDocument document = new PDDocument();
		// Two pages are drawn, red then blue, so each SVG can be checked to hold only its own
		// page's colour.
		for (Color color : new Color[] { Color.RED, Color.BLUE }) {
			PDPage page = new PDPage();
			document.addPage(page);
			PDPageContentStream content = new PDPageContentStream(document, page);
			content.setNonStrokingColor(color);
			content.fillRect(50, 50, 100, 100);
			content.close();
		}
		document.save(pdf.getPath());
		document.close();
		for (boolean j7 : new boolean[] { false, true }) {
			File dir = tmp.newFolder();
			String out = run(j7, dir.getPath(), pdf.getPath(), "page");
			// With dir "/tmp/x" the expected text is "created: /tmp/x/page_1.svg" then the page_2
			// line, each ended by the platform line separator.
			assertEquals(String.format("created: %s/page_1.svg%ncreated: %s/page_2.svg%n", dir, dir), out);
			String first = read(dir, "page_1.svg"), second = read(dir, "page_2.svg");
			assertTrue(first.contains("fill=\"red\"") && !first.contains("fill=\"blue\""));
			assertTrue(second.contains("fill=\"blue\"") && !second.contains("fill=\"red\""));
		}
	}

	@Test
	public void missingInputPrintsExceptionAndWritesNothing() throws Exception {
		for (boolean j7 : new boolean[] { false, true }) {
			File dir = tmp.newFolder();
			String out = run(j7, dir.getPath(), new File(dir, "missing.pdf").getPath(), "page");
			// The captured output is passed as the failure message, so a failed run shows what was
			// actually printed.
			assertTrue(out, out.startsWith("Exception: java.io.FileNotFoundException"));
			// An empty folder shows that no SVG file was created for the missing input.
			assertEquals(0, dir.list().length);
		}
	}
}

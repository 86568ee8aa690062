/*
 * Renders every PDF page to a numbered SVG file, reusing one embedded-font SVG context for all
 * pages while giving each page its own graphics object.
 */
import java.io.File;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGeneratorContext;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

class PdfToSvgMainClassJ7 {
	public static void main(String[] args) {
		// The order is output directory, then source PDF, then name prefix; missing arguments fail
		// outside the try.
		String outputDir = args[0]; // "C:\\tmp\\images"
		String inputFile = args[1]; // "C:\\tmp\\images\\pdf.pdf"
		String filePrefix = args[2]; // "page"
		try {
			PDDocument document = PDDocument.load(inputFile);
			String domNS = "http://www.w3.org/2000/svg";
			DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();
			Document domTree = domImpl.createDocument(domNS, "svg", null);
			SVGGeneratorContext ctx = SVGGeneratorContext.createDefault(domTree);
			ctx.setEmbeddedFontsOn(true);
			for (int i = 0; i < document.getNumberOfPages(); i++) {
				// The name uses i + 1, so the third page (i = 2) with prefix "page" becomes
				// page_3.svg.
				String filename = outputDir + "/" + filePrefix + "_" + (i + 1) + ".svg"; 
				File outputFile = new File(filename);
				outputFile.createNewFile(); 
				System.out.println("created: " + filename);
				// With false, text is not converted to outlines.
				SVGGraphics2D svgG2D = new SVGGraphics2D(ctx, false);
				document.getPrintable(i).print(svgG2D, document.getPageFormat(i), i);
				svgG2D.stream(filename);
			}
		} catch (Exception e) {
			// Errors are only printed, so the program ends normally after any failure.
			System.out.println("Exception: " + e);
		}
	}
}

package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.options.LoadOptions;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads a drawing package (.vsdx, .vssx, .vstx, .vsdm, .vssm, .vstm) into a document: the
 * document part the package points at (its fonts, style sheets and document sheet) and its
 * themes, then its masters and their shapes, then its pages (ID and names from the pages part)
 * and their shapes, then its solutions and windows. Style sheets and masters come before pages,
 * since page shapes are linked to them by ID while they are read.
 */
class VisioStorageLoader {
    private final VisioDocument document;
    private final StorageReader storage;
    private final Stream2 output;
    private final int saveFormat;

    /**
     * No load option bears on a package.
     */
    VisioStorageLoader(VisioDocument document, StorageReader storage, LoadOptions options) {
        this.document = document;
        this.storage = storage;
        this.output = null;
        this.saveFormat = 0;
    }

    /**
     * For saving the document to the stream as a package of that save format (15 to 20).
     */
    VisioStorageLoader(VisioDocument document, Stream2 output, int saveFormat) {
        this.document = document;
        this.storage = null;
        this.output = output;
        this.saveFormat = saveFormat;
    }

    void finish() throws Exception {
        VisioPackageSaver.writePart(document, output, saveFormat);
    }

    void execute() throws Exception {
        String documentPart = storage.findTarget("", "document");
        ReadContext documentXml = storage.openPart(documentPart);
        if (documentXml == null) {
            ErrorThrower.fail("The package has no drawing document part.");
        }
        loadDocument(documentXml);
        loadThemes(documentPart);
        document.getDocumentProps().setThumbnailBytes(storage.readBytes(storage.findTarget("", "thumbnail")));
        loadVba(storage.findTarget(documentPart, "vbaProject"));
        loadList(storage.findTarget(documentPart, "masters"), "Masters");
        loadList(storage.findTarget(documentPart, "pages"), "Pages");
        loadSolutions(storage.findTarget(documentPart, "solutions"));
        ReadContext windows = storage.openPart(storage.findTarget(documentPart, "windows"));
        if (windows != null) {
            new WindowLoader(document, windows).run();
        }
    }

    /**
     * A macro-enabled package: its VBA project with the signatures its relationships point at.
     */
    private void loadVba(String projectPart) throws Exception {
        byte[] project = storage.readBytes(projectPart);
        if (project == null) {
            return;
        }
        document.vbaInfo = new VbaInfo(storage);
        document.setCustomUi(storage.findTarget("", "extensibility"));
        document.vbaSheet = new ShapeSheet();
        document.vbaSheet.setProject(project);
        document.vbaSheet.projectName = readProjectName(project);
        document.vbaSheet.setSignature(storage.readBytes(storage.findTarget(projectPart, "vbaProjectSignature")));
        document.vbaSheet.agileSignature = storage.readBytes(storage.findTarget(projectPart, "vbaProjectSignatureAgile"));
    }

    /**
     * The VBA project's name: the Name line of the PROJECT stream of the project's compound file;
     * null when it has none.
     */
    private static String readProjectName(byte[] project) {
        try {
            MemoryStream2 stream = new ChunkReader2(new MemoryStream2(project)).getStorage().openStream("PROJECT");
            Matcher name = Pattern.compile("(?m)^Name=\"([^\"]*)\"").matcher(new String(stream.toArray(), StandardCharsets.ISO_8859_1));
            return name.find() ? name.group(1) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the solutions part, then each solution's XML from the part its Rel points at.
     */
    private void loadSolutions(String solutionsPart) throws Exception {
        ReadContext list = storage.openPart(solutionsPart);
        if (list == null) {
            return;
        }
        new SolutionReader(document, list).run();
        for (Object item : document.getSolutions()) {
            SolutionXML solution = (SolutionXML) item;
            ReadContext xml = storage.openPart(storage.findTarget(solutionsPart, solution.getSourcePath()));
            if (xml != null) {
                new SolutionXmlLoader(document, solution, xml).run();
            }
        }
    }

    /**
     * Reads each theme part the document points at into a theme of the document, labelled with
     * its part name.
     */
    private void loadThemes(String documentPart) throws Exception {
        for (String themePart : storage.findTargets(documentPart, "theme")) {
            ReadContext xml = storage.openPart(themePart);
            if (xml != null) {
                ThemeModel theme = new ThemeModel(document.getThemes().getNode());
                new ThemePartReader(theme, xml).run();
                theme.label = themePart;
                document.getThemes().add(theme);
            }
        }
    }

    private void loadDocument(ReadContext documentXml) throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        while (documentXml.readNextChild(holder, "VisioDocument")) {
            if ("StyleSheets".equals(holder.getValue())) {
                new StyleSheetReader(document, document.getStyleSheets(), documentXml).run();
            } else if ("DocumentSheet".equals(holder.getValue())) {
                new ShapeDataLoader(document, documentXml).run();
            } else if ("FaceName".equals(holder.getValue())) {
                Font font = new Font(document.getFonts().getNode());
                font.setID(documentXml.getInt("ID", document.getFonts().getCount()));
                font.setName(documentXml.getString("NameU", documentXml.getString("Name", "")));
                document.getFonts().add(font);
            }
        }
    }

    /**
     * Reads a masters or pages part: each item's ID, names and sheet (a master's through
     * ShapeSheetReader2, a page's PageSheet through Task), and the shapes of the part its Rel
     * points at.
     */
    private void loadList(String listPart, String listName) throws Exception {
        ReadContext list = storage.openPart(listPart);
        if (list == null) {
            return;
        }
        ValueHolder4 holder = new ValueHolder4();
        Page2 page = null;
        while (list.readNextChild(holder, listName)) {
            if ("Master".equals(holder.getValue())) {
                Master master = new Master(document.getMasters().getNode());
                new ShapeSheetReader2(document, master, list).run();
                document.getMasters().add(master);
                loadShapes(storage.findTarget(listPart, master.getRelId()), master.getShapes());
            } else if ("Page".equals(holder.getValue())) {
                page = new Page2(document.getPages().getNode());
                page.setID(list.getInt("ID", page.getID()));
                page.setName(list.getString("Name", page.getName()));
                page.setNameU(list.getString("NameU", page.getNameU()));
                document.getPages().addPage(page);
            } else if ("PageSheet".equals(holder.getValue()) && page != null) {
                new Task(document, page.getSheet(), list).run();
            } else if ("Rel".equals(holder.getValue()) && page != null) {
                loadShapes(storage.findTarget(listPart, list.getString("id", "")), page.getShapes());
            }
        }
    }

    private void loadShapes(String contentsPart, ShapeCollection shapes) throws Exception {
        ReadContext contents = storage.openPart(contentsPart);
        if (contents == null) {
            return;
        }
        ValueHolder4 holder = new ValueHolder4();
        String root = contents.getLocalName();
        while (contents.readNextChild(holder, root)) {
            if ("Shapes".equals(holder.getValue())) {
                new ChildShapesReader(null, document, shapes, contents).run();
            }
        }
    }
}

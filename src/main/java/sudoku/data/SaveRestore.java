package sudoku.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import sudoku.game.Puzzle;

/**
 * Class for saving and loading sudoku puzzles.
 * 
 *
 */
public class SaveRestore {

  private File file;
  private JFileChooser chooser = new JFileChooser();

  private FileFilterSud ff = new FileFilterSud();

  /** Classes that may appear in a saved puzzle file. */
  private static final ObjectInputFilter PUZZLE_FILTER =
      ObjectInputFilter.Config.createFilter("sudoku.game.*;java.lang.Enum;!*");

  /** Constructor 
   * 
   *            Sets up the file chooser to show .sud files.
   */
  public SaveRestore() {

    chooser.setFileFilter(ff);

  }

  /**
   * Save puzzle to the current file, asking for one if there is none yet.
   * 
   * @param p Puzzle to save.
   * @param ff Parent frame
   */
  public void save(Puzzle p, JFrame ff) {
    if (file == null) {
      System.out.println("file = null");
      this.saveAs(p,ff);
    }
    else {
      try {

        System.out.println("Save as : " + file.getName());
        try (FileOutputStream out = new FileOutputStream(file);
            ObjectOutputStream s = new ObjectOutputStream(out)) {
          s.writeObject(p);
        }

      }
      catch (Exception e) {
        System.out.println(e);
        JOptionPane.showMessageDialog(ff, "The game could not be saved.\n" + e, "Save Failed", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Save puzzle
   * 
   * @param p Puzzle to save.
   * @param ff Parent frame
   */
  public void saveAs(Puzzle p, JFrame ff) {

    String name;

    try {

      int returnVal = chooser.showSaveDialog(ff);
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        file = chooser.getSelectedFile();
        name = file.getName();

        // The extension is added to the canonical path. The name variable keeps the name as typed,
        // so the log line below shows it without ".sud".
        if (!name.endsWith(".sud"))
          file = new File(file.getCanonicalFile() + ".sud");

        System.out.println("Save as : " + name);
        // The file is set by this point, so save writes directly instead of coming back here.
        if (name != null) {
          save(p, ff);
        }
      }
    }
    catch (Exception e) {
      System.out.println(e);
      JOptionPane.showMessageDialog(ff, "The game could not be saved.\n" + e, "Save Failed", JOptionPane.ERROR_MESSAGE);
    }
  }

  /** Load a puzzle from a file
   * 
   * @param ff Parent frame
   * @param pp Current puzzle
   * @return The loaded puzzle if one was selected, null if cancelled, otherwise the current puzzle
   */
  public Puzzle load(JFrame ff,Puzzle pp) {

    File fn;
    Puzzle p=pp;

    try {

      int returnVal = chooser.showOpenDialog(ff);
      // Cancel gives null. Approve followed by any read, filter or cast failure falls through to
      // the catch and returns pp unchanged, as does a dialog error.
      if (returnVal == JFileChooser.CANCEL_OPTION) {
        p = null;
      }
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        fn = chooser.getSelectedFile();

        System.out.println("Open file: " + fn.getName());
        if (fn.getName() != null) {
          try (FileInputStream in = new FileInputStream(fn);
              ObjectInputStream s = new ObjectInputStream(in)) {
            s.setObjectInputFilter(PUZZLE_FILTER);
            // A file holding a different permitted class throws ClassCastException here, which is
            // caught below.
            p = (Puzzle) s.readObject();
          }
          
        }
      }
    }
    catch (Exception e) {
      System.out.println(e);
    }
    return p;
  }

  /**
   * After this, the next save asks for a file instead of overwriting the last one.
   */
  public void clearFilename() {
    file = null;
  }

  /*
   * Get the extension of a file.
   */
  public String getExtension(File f) {
    String ext = null;
    String s = f.getName();
    int i = s.lastIndexOf('.');

    // The dot must be neither first nor last. "a.sud" gives "sud", while ".sud" and "a." give
    // null. Lowercasing lets "A.SUD" through the filter.
    if (i > 0 && i < s.length() - 1) {
      ext = s.substring(i + 1).toLowerCase();
    }
    return ext;
  }

  /**
   * File filter accepting directories and .sud files.
   */
  private class FileFilterSud extends FileFilter {

    @Override
    public boolean accept(File f) {
      if (f.isDirectory())
        return true;

      String extension = getExtension(f);

      if (extension != null) {
        if (extension.equals("sud"))
          return true;
        else
          return false;
      }
      return false;
    }

    @Override
    public String getDescription() {
      return ".sud files";
    }
  };
}

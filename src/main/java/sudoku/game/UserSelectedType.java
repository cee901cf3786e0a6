package sudoku.game;

// Selection modes-- nothing selected, insert a value, and
// scribble which value might be inserted
public enum UserSelectedType implements Cloneable
   { NONE, DIGIT, SCRIBBLE }

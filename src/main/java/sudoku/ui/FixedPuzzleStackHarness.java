/*
 * Exercises FixedPuzzleStack with ten slots by pushing, popping, peeking and clearing. After each
 * step it prints every slot, the length and the stack pointer, read by reflection from the stack's
 * private fields. Each puzzle is marked through setDigit on indices 0 and 1 so that displayStack
 * and the pop and peek printers can tell the entries apart.
 */
package sudoku.ui;

import java.lang.reflect.Field;

import sudoku.game.Puzzle;
import sudoku.game.PuzzleDifficulty;

public class FixedPuzzleStackHarness{

/**
 * A test harness for the FixedPuzzleStack.
 */

    public static void main (String[] args){

        // Test case 1 shows the empty stack: every slot prints "--" and the pointer is 0.
        FixedPuzzleStack fps = new FixedPuzzleStack(10);

        /* Test case 1
         */
        displayStack(1, fps);


        /*Test case 2
          */
        Puzzle p1 = new Puzzle(PuzzleDifficulty.NOT_RATED);
        p1.setDigit(1, (byte) 1);
        Puzzle p2 = new Puzzle(PuzzleDifficulty.NOT_RATED);
        p2.setDigit(1, (byte) 2);
        Puzzle p3 = new Puzzle(PuzzleDifficulty.NOT_RATED);
        p3.setDigit(1, (byte) 3);
        Puzzle p4 = new Puzzle(PuzzleDifficulty.NOT_RATED);
        p4.setDigit(1, (byte) 4);
        Puzzle p5 = new Puzzle(PuzzleDifficulty.NOT_RATED);
        p5.setDigit(1, (byte) 5);
        Puzzle p6 = new Puzzle(PuzzleDifficulty.NOT_RATED);
        p6.setDigit(1, (byte) 6);
        Puzzle p7 = new Puzzle(PuzzleDifficulty.NOT_RATED);
        p7.setDigit(1, (byte) 7);
        Puzzle p8 = new Puzzle(PuzzleDifficulty.NOT_RATED);
        p8.setDigit(1, (byte) 8);
        Puzzle p9 = new Puzzle(PuzzleDifficulty.NOT_RATED);
        p9.setDigit(1, (byte) 9);
        Puzzle p10 = new Puzzle(PuzzleDifficulty.NOT_RATED);
        // This puzzle's marks differ from p1's, so the tenth entry is distinguishable from the
        // first.
        p10.setDigit(0, (byte) 1);

        fps.push(p1);
        fps.push(p2);
        fps.push(p3);
        fps.push(p4);
        fps.push(p5);
        fps.push(p6);
        fps.push(p7);
        fps.push(p8);
        fps.push(p9);
        fps.push(p10);

        // Ten pushes fill every slot, and the tenth wraps the pointer back to 0.
        displayStack(2, fps);


        /*Test case 3
          */
        Puzzle p11 = new Puzzle(PuzzleDifficulty.NOT_RATED);
        p11.setDigit(0, (byte) 1);
        p11.setDigit(1, (byte) 1);
        // p11 overwrites p1 in slot 0 and p12 then overwrites slot 1, leaving the pointer at 2.
        fps.push(p11);

        Puzzle p12 = new Puzzle(PuzzleDifficulty.NOT_RATED);
        p12.setDigit(0, (byte) 1);
        p12.setDigit(1, (byte) 2);
        fps.push(p12);

        displayStack(3, fps);


        /*Test Case 4
          */
        displayPopped(fps.pop());
        // The five pops take slots 1 and 0, wrap, then take 9, 8 and 7, nulling each one and
        // leaving the pointer at 7.
        displayPopped(fps.pop());
        displayPopped(fps.pop());
        displayPopped(fps.pop());
        displayPopped(fps.pop());

        displayStack(4, fps);


        /*Test case 5
         */
        Puzzle p13 = new Puzzle(PuzzleDifficulty.NOT_RATED);
        p13.setDigit(0, (byte) 1);
        p13.setDigit(1, (byte) 3);
        // p13 goes into slot 7, the top freed by the last pop, and the pointer moves to 8.
        fps.push(p13);

        displayStack(5, fps);


        /*Test case 6
         */
        displayPeek(fps.peek());

        //Check stack remains unchanged
        displayStack(6, fps);


        /*Test case 7
         */
        fps.clear();

        // After clear, every slot is null and the pointer is back at 0.
        displayStack(7, fps);

    }



    /*
    Method to access matching field of supplied object.
     */
    private static Object getField(Object instance, String name) throws Exception {

        // getDeclaredField looks only at this exact class, so the name must match a field declared
        // on FixedPuzzleStack itself.
        Class c = instance.getClass();

        // Look for a declared field with the given name
        Field f = c.getDeclaredField(name);

        // Allow access to the private field
        f.setAccessible(true);

        // An int field comes back boxed as an Integer, which is why displayStack casts length and
        // stackPointer to Integer.
        return f.get(instance);
    }


    public static void displayPeek(Puzzle p){
        System.out.println("Peek: " + p.getCell(0).getValue() + p.getCell(1).getValue());
    }

    public static void displayPopped(Puzzle p){
        if(p == null){
            System.out.println("Popped puzzle: null");
        }else{
            System.out.println("Popped puzzle: " + p.getCell(0).getValue() + p.getCell(1).getValue());

        }

    }

    public static void displayStack(int no, FixedPuzzleStack fps){
        System.out.println("Test case " + no + ":");

        try {
            // Reading the private fields shows the raw slots, including overwritten and null ones,
            // which push, pop and peek cannot reveal.
            Puzzle[] stack = (Puzzle[]) getField(fps, "stack");
            Integer length = (Integer) getField(fps, "length");
            Integer sp = (Integer) getField(fps, "stackPointer");

            // Slots print in array order, not stack order, so after wrapping the top may sit
            // anywhere in the row.
            for (int i=0; i<length; i++){
                if (stack[i] == null){
                    System.out.printf("-- ");
                }else{
                    System.out.printf(stack[i].getCell(0).getValue() + "" + stack[i].getCell(1).getValue() + " ");
                }
            }
            System.out.printf("\n");
            System.out.println("Length: " + length);
            System.out.println("Stack pointer: " + sp);
            System.out.println();

        } catch (Exception e) {
            // A renamed or missing field ends up here, and the slot listing for this test case is
            // skipped.
            System.out.println("Could not get private field");
            e.printStackTrace();
        }

    }


}

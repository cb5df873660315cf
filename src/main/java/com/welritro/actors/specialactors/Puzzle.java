package com.welritro.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.welritro.actors.RegionActor;

import java.util.ArrayList;

/**
 * A grid of tiles, row 0 at the top and its bottom-left corner at x, y. A tap turns a tile 90
 * degrees clockwise; a tile reads 'E' when it is upright, then 'S', 'O' and 'N' as it turns.
 */
public abstract class Puzzle extends Group {
    private static final String ORIENTACIONES = "ESON";
    private int rows, cols;
    private float posX, posY;
    private String password;
    private ArrayList<Block> arrBlocks;

    public Puzzle(int rows, int cols, float x, float y) {
        this.rows = rows;
        this.cols = cols;
        posX = x;
        posY = y;
        arrBlocks = new ArrayList<Block>();
        // Subclass hook called during construction, after the grid is stored.
        toCreatePuzzle();
    }

    public abstract void toCreatePuzzle();

    public abstract void onRotateBlock();

    public void addBlock(Block block) {
        arrBlocks.add(block);
        addActor(block);
    }

    public void setPassword(String pass) {
        password = pass;
    }

    /**
     * The password has one orientation letter per tile, in the order added. It must be set, with
     * at least as many letters as there are tiles.
     */
    public boolean isPuzzleComplete() {
        for (int i = 0; i < arrBlocks.size(); i++)
            if (arrBlocks.get(i).getOrientacion() != password.charAt(i))
                return false;

        return true;
    }

    public class Block extends RegionActor {
        private int giro;

        public Block(Texture texture, int row, int col) {
            // Placed by the texture's size: in a 3-row grid, row 0 sits at posY plus 2 heights,
            // the top row.
            super(texture, posX + col * texture.getWidth(), posY + (rows - 1 - row) * texture.getHeight());
            // Every tile starts turned away from upright.
            setGiro(MathUtils.random(1, 3));
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Four taps bring a tile back to where it was.
                    setGiro((giro + 1) % 4);
                    onRotateBlock();
                    return true;
                }
            });
        }

        private void setGiro(int giro) {
            this.giro = giro;
            // Negative degrees turn clockwise: giro 1 is -90 and reads 'S'.
            setRotation(-90 * giro);
        }

        private char getOrientacion() {
            return ORIENTACIONES.charAt(giro);
        }
    }
}

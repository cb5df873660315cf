/*
 * Base for a playable level. It queues the shared frame, button and sound assets plus each level's
 * own, then onStartStage builds the control buttons, lets the subclass build its scenes and items
 * through createLevel, and layers the frame, buttons and inventory above them. Scenes and items
 * are added hidden, and setActualScene shows one scene at a time through a short transition from
 * the old one, then sets which navigation arrows appear from the new scene's left, right and back
 * links. The inventory methods forward to the Inventory actor.
 */
package com.welritro.screens;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.welritro.MyGame;
import com.welritro.Path;
import com.welritro.StageScreen;
import com.welritro.actions.MoveItemToInventory;
import com.welritro.actions.TransitionToActor;
import com.welritro.actors.Inventory;
import com.welritro.actors.Item;
import com.welritro.actors.RegionActor;
import com.welritro.actors.Scene;
import com.welritro.actors.specialactors.FloatingButton;

public abstract class ScreenLevel extends StageScreen{
    public static final int LEVEL1 = 1;
    public static final int LEVEL2 = 2;
    public static final int LEVEL3 = 3;
    public static final int LEVEL4 = 4;
    public static final int LEVEL5 = 5;
    public static final int LEVEL6 = 6;
    //Controles de la escena
    private FloatingButton fbtnRightButton, fbtnLeftButton, fbtnBackButton, fbtnHelpButton, fbtnOptionButton;
    /**
     * True from the start to the end of a scene transition; while it is set, setActualScene
     * ignores requests, so transitions cannot overlap.
     */
    private boolean inTransitionScene;
    private Inventory inventory;
    private Scene actualScene_;
    /**
     * Static, so one value is shared by every level instance; getLvlTexture builds asset paths
     * from it, so it must hold the right level before those lookups.
     */
    public static int numLevel;
    private Group grpMarco;
    
    RegionActor rSimboloOn,rSimboloOff;

    
    
    
    
    public ScreenLevel(MyGame game) {
        super(game);
        // Registers this level as the one being played as soon as it is constructed.
        MyGame.playingLevel = this;
        
        
    }
    
    
    
    @Override
    public void loadResources() {
        System.out.println(222);
        loadAsset("gfx/levels/frame1.atlas", TextureAtlas.class);
        loadAsset("gfx/levels/levelButtons.atlas", TextureAtlas.class);
        loadAsset("sfx/nivel.mp3", Sound.class);
        // The shared atlases and sound are queued for every level before the subclass queues its
        // own assets.
        loadLevelResources();
    }

    @Override
    public void onStartStage() {
        
        // Both atlases are registered by region name before any getAtlasRegion call below needs
        // them.
        addAtlasRegions(getAsset("gfx/levels/levelButtons.atlas", TextureAtlas.class));
        addAtlasRegions(getAsset("gfx/levels/frame1.atlas",TextureAtlas.class));
        // Buttons must exist before createLevel, because setActualScene calls
        // updateChangeSceneButtons, which uses them.
        addControlButtons();
        // createLevel runs before addInventory, so getInventory still returns null while a
        // subclass builds its level.
        createLevel();
        
        

        /**
         * Crea el marco del nivel
         */
        addLevelFrame();
        // Actors added later draw on top. The frame was added after the level's scenes, so this
        // brings the buttons back above it. The inventory, added next, ends up above both.
        moverBotonesAdelante();
       

        /**
         * Crea el inventario del juego
         */
        addInventory();
        
        inTransitionScene = false;
    }

    private void addLevelFrame(){
        
        RegionActor ladoIzq = new RegionActor(getAtlasRegion("ladoIzq"),0,0);
        // The side pieces sit at x 0 and 775. The top and bottom pieces start at x 25, at y 560
        // and y 0.
        RegionActor ladoDer = new RegionActor(getAtlasRegion("ladoDer"),775,0);
        RegionActor ladoSup = new RegionActor(getAtlasRegion("ladoSup"),25,560);
        RegionActor ladoInf = new RegionActor(getAtlasRegion("ladoInf"),25,0);
        
        
        grpMarco = new Group();
        grpMarco.addActor(ladoDer);
        grpMarco.addActor(ladoInf);
        grpMarco.addActor(ladoIzq);
        grpMarco.addActor(ladoSup);
        
        this.addActor(grpMarco);
        
    }
    
    public void addInventory(){
        inventory = new Inventory(this);
        addActor(inventory);
    }
    
    
    private void moverBotonesAdelante(){
        fbtnBackButton.toFront();
        fbtnRightButton.toFront();
        fbtnLeftButton.toFront();
        fbtnOptionButton.toFront();
        fbtnOptionButton.toFront();
        fbtnHelpButton.toFront();
    }
    
    private void addControlButtons(){
        fbtnLeftButton = new FloatingButton(getAtlasRegion("leftButton"),30,146){
            
            @Override
            public void onReleaseButton() {
                toLeftScene();
            }
        };
        
         fbtnRightButton = new FloatingButton(getAtlasRegion("rightButton"),710,146){
            
            @Override
            public void onReleaseButton() {
                toRightScene();
            }
        };
         
          // Shares the left button's image and position. updateChangeSceneButtons decides
          // which of the two is visible.
          fbtnBackButton = new FloatingButton(getAtlasRegion("leftButton"),30,146){
            
               
            
            @Override
            public void onReleaseButton() {
                toBackScene();
                
            }
               
          };
          
          
          
         // The option and help buttons sit in the top corners at y 496, above the side arrows at y
         // 146.
         fbtnOptionButton = new FloatingButton(getAtlasRegion("optionButton"),710,496){
            
            @Override
            public void onReleaseButton() {
                game_.options();
               
            }
        };
        
        fbtnHelpButton = new FloatingButton(getAtlasRegion("helpButton"),30,496){
            
            @Override
            public void onReleaseButton() {
                game_.help();
               
            }
        };
        
        
        addActor(fbtnLeftButton);
        addActor(fbtnRightButton);
        addActor(fbtnBackButton);
        addActor(fbtnOptionButton);
        addActor(fbtnHelpButton);
    }

    
     
    /**
     * Scenes start hidden, and only setActualScene makes one visible.
     */
    public void addScene(Scene scene){
        addActor(scene);
        scene.setVisible(false);
    }
    
    public void addItem(Item item){
        addActor(item);
        item.setVisible(false);
    }
    
    /**
     * Requests made during a transition are dropped, not queued. With no current scene, the new
     * one is simply made visible and onEnterScene is not called. Otherwise the old scene runs a
     * 0.1 transition toward the new one: its onStart calls onEnterScene on the new scene, and its
     * onFinish calls onExitScene on the old one.
     */
    public void setActualScene(final Scene enterScene) {
        if(!inTransitionScene){
            
            if(actualScene_ != null){
                final Scene exitScene = actualScene_;
                exitScene.addAction(
                        new TransitionToActor(0.1f, enterScene){
                            @Override
                            public void onStart() {
                                // The guard is raised only when the action starts running, not
                                // when it is added.
                                inTransitionScene=true;
                                enterScene.onEnterScene();
                            }

                            
                            
                            @Override
                            public void onFinish() {
                                inTransitionScene = false;
                                exitScene.onExitScene();
                            }
                        }
                        );
            }
            else{
                enterScene.setVisible(true);
            }
            
            // The current scene switches at once, before the transition has run, so getActualScene
            // and the arrows already reflect the new scene during the transition.
            actualScene_ = enterScene;
            updateChangeSceneButtons();
        }
    }
    
    /**
     * Needs a current scene; each arrow is shown only if the current scene links to a neighbour in
     * that direction.
     */
    private void updateChangeSceneButtons(){
        fbtnLeftButton.setVisible(actualScene_.getLeftScene()!= null);
        fbtnRightButton.setVisible(actualScene_.getRightScene()!=null);
        fbtnBackButton.setVisible(actualScene_.getBackScene()!=null);
    }
    
    /**
     * 
     * Cambiar a la siguiente escena
     */
    public void toRightScene(){
        // Does nothing at the end of the chain. It needs a current scene to be set, and
        // setActualScene still drops the move while a transition runs.
        if(actualScene_.getRightScene()!=null)
            setActualScene(actualScene_.getRightScene());
    }
    
     /**
     * 
     * Cambiar a la escena anterior
     */
    public void toLeftScene(){
        if(actualScene_.getLeftScene()!= null)
            setActualScene(actualScene_.getLeftScene());
    }
    
    /**
     * Cambiar a la escena de atrás
     */
    public void toBackScene(){
        if(actualScene_.getBackScene()!=null)
            setActualScene(actualScene_.getBackScene());
        
    }
    
    public Texture getLvlTexture(String localName){
        // The path is the current level's graphics folder from Path, with localName appended, so
        // the same name resolves differently per level.
        return getAsset(Path.getGfxLevelPath(numLevel)+localName, Texture.class);
    }
    
        

    
    
    
    public abstract void createLevel();
    public abstract void loadLevelResources();
    
    public void loadLevelSecondaryResources(){} 
    
    
    
     @Override
    public void loadSecondaryResources() {
        // Secondary loading is handed to a hook whose default does nothing, so a level overrides
        // it only if it has extra assets.
        loadLevelSecondaryResources();
        
    }


    
    public Inventory getInventory(){
        return inventory;
    }
    
    /**
     * Metodo que se encarga de obtener la escena actual
     */
    public Scene getActualScene(){
        return actualScene_;
    }

    /**
     * Metodo que se encarga de mover un objeto a su respectivo inventario con
     * sus respectiva acción
     */
    public boolean moveItemToInventory(Item item){
        
        
        // When the inventory is full, nothing moves and false is returned, so the item stays where
        // it was.
        if(this.inventory.isFull()){
            return false;
        }
        
        else {
        int index = this.inventory.getFirstFreeIndex();
        
        float x = this.inventory.getPosX();
        // The target is the inventory's x and the y of the first free slot. This only starts the
        // movement and does not put the item into the inventory.
        float y = this.inventory.getPosY(index);
        
        item.addAction(new MoveItemToInventory(x, y));
        return true;
        }
        
        
        
     
    }
    

    public void addItemToInventory(Item item){
        // Takes the first free slot without checking whether the inventory is full.
        addItemToInventory(item, inventory.getFirstFreeIndex());
    }
    
    
    public void addItemToInventory(Item item,int index){
        inventory.addItem(item, index);
    }
    
    public void removeItemFromInventory(Item item){
        // Deselecting first makes the item leave the selection as well as its slot.
        inventory.deselectItem(item);
        inventory.removeItem(item);
    }
    
    public void selectItem(Item item){
        inventory.selectItem(item);
    }
    
    public void deselectItem(Item item){
        inventory.deselectItem(item);
    }
    
    boolean isInventoryFull(){
        return inventory.isFull();
    }
    
    public void addItemToActualScene(Item item){
        // Attaches the item to whichever scene is current at call time, not to the stage.
        actualScene_.addActor(item);
    }
    
    public void goToNextLevel() {
        // The sound plays only when sound is on; the level change is requested either way.
        if(game_.isSoundOn())playSound("nivel.mp3");
        game_.goToNextLevel();
    }
    
    public int getNumLevel(){
        return numLevel;
    }
    
    /**
     * Names the three steps of building a level's content: adding items, adding scenes, and
     * linking scenes to each other.
     */
    public interface CreatingLevel{
        public void addItems();
        public void addScenes();
        public void linkScenes();
    }
}

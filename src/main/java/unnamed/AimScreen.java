/*
 * Runs a two-seat, turn-based artillery duel: the local player walks, turns, aims and charges a
 * shot, and the rival's moves arrive as queued positions. One shared instance holds per-seat
 * arrays indexed by localSeat and rivalSeat, while static fields hold the acting seat and the
 * projectile state. startTurn or switchTurn pick the acting seat, handleInput turns held keys into
 * movement, aim and a fire call that is also passed to NetworkClient, and update advances the
 * projectile each frame, applies damage when the flight ends, ticks the timers and replays rival
 * moves. paint draws the world through the camera, then the HUD on top.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.GameMidlet;

/**
 * Only getInstance creates it, so the static state below describes one match at a time.
 */
public final class AimScreen extends RoomScreen {
   /**
    * Created lazily by getInstance and set to null by releaseInstance; resetState dereferences it,
    * so it must exist before setRoom, startTurn or onBattleEnd run.
    */
   private static AimScreen instance;
   // turn time restored whenever a player is selected
   private int turnTime = 30;

   /**
    * Per-seat hit points: zero after construction, 300 after each resetState, and lowered only in
    * update when a flight ends.
    */
   private short[] hitPoints;

   /**
    * Per-seat angle in degrees; handleInput keeps a right-facing seat within 271..360 or 0..89 and
    * a left-facing seat within 91..269, and both starting values lie in those ranges.
    */
   public short[] angles;

   /**
    * Pixels walked by the local player this turn; cleared in selectPlayer and capped at 100, after
    * which walking stops until the next local turn.
    */
   private byte movedDistance;

   /**
    * Passed into startTurn and switchTurn; fire adds wind*50/20 percent of |shotVX| to the
    * horizontal speed, and paint draws it as a bar from the centre.
    */
   private byte wind;

   /**
    * Fire-key charge, counted up by one per handleInput call while held and capped at 40; it
    * becomes the shot strength.
    */
   private byte swingCharge;

   /**
    * Charge of the local player's last shot, saved in selectPlayer before the charge is cleared;
    * paint draws it as a marker on the charge bar.
    */
   private byte previousSwingCharge;

   /**
    * Facing per seat: -1 faces right and 0 faces left, matching the right and left keys; it picks
    * the mirror transform in paint, the camera lead sign in update and the angle range in
    * handleInput.
    */
   private byte directions[];

   /**
    * Seat positions in map pixels; the hit box spans 20 pixels either side of posX and 20 pixels
    * above posY.
    */
   public short[] posX;

   public short[] posY;

   /**
    * Per-seat aim point, 30 pixels from the seat along its angle; a finished flight returns the
    * cursor here.
    */
   private int[] aimX;

   private int[] aimY;

   /**
    * Seat of whoever is acting, localSeat or rivalSeat; update always aims the shot at the other
    * seat.
    */
   public static byte currentPlayer;

   public static byte localSeat;

   public static byte rivalSeat;

   /**
    * Shared cursor: it sits on the acting seat's aim point between shots and carries the
    * projectile during a flight, and the camera follows it unless cameraMode is on.
    */
   private static int cursorX;

   private static int cursorY;

   /**
    * Vertical launch speed kept after fire; update skips gravity when it is 0 and shotVX is not,
    * so a level shot flies straight.
    */
   private static int launchVY;

   /**
    * Projectile velocity in pixels per update call; gravity adds one to shotVY per call.
    */
   private static int shotVX;

   private static int shotVY;
   /**
    * Set by fire and cleared when the projectile hits the other seat or leaves the map; while set,
    * the local player cannot move, aim or fire.
    */
   private static boolean flying = false;

   /**
    * When set, arrow keys and pointer drags pan the camera instead of controlling the player, and
    * update stops steering the camera to the cursor.
    */
   public static boolean cameraMode;

   /**
    * Installs this screen's soft keys and restores starting angles, hit points and facing for the
    * new room.
    */
   public void setRoom(Vector list, int bet) {
      super.setRoom(list, bet);
      this.leftCommand = new Command((byte)0, new AimMenuCommand(this));
      this.rightCommand = new Command("Camera", new CameraCommand(this));
      resetState();
   }

   public static AimScreen getInstance() {
      if (instance == null) {
         instance = new AimScreen(2);
      }

      return instance;
   }

   /**
    * Hit points stay zero here; resetState, run from setRoom and startTurn, gives each seat 300.
    */
   private AimScreen(int seatCount) {
      super(2);
      this.hitPoints = new short[2];
      this.angles = new short[]{315, 225};
      this.movedDistance = 0;
      this.wind = 20;
      this.swingCharge = 0;
      this.previousSwingCharge = 0;
      this.directions = new byte[]{-1, 0};
      this.posX = new short[2];
      this.posY = new short[2];
      this.aimX = new int[2];
      this.aimY = new int[2];
      this.pendingMoves = new Vector();
   }

   private static void resetState() {
      instance.angles = new short[]{315, 225};
      instance.hitPoints = new short[]{300, 300};
      instance.directions = new byte[]{-1, 0};
      instance.movedDistance = 0;
      instance.pendingDamage = 0;
   }

   /**
    * The division by 1024 treats cos and sin as fixed-point values scaled by 1024: a cosine of 724
    * gives 30*724/1024 = 21 pixels after truncation. The cursor moves to the new point, so the
    * camera follows the aim.
    */
   public static void updateAimPoint(int player, int angle) {
      instance.aimX[player] = instance.posX[player] + 30 * BackgroundPainter.cos(angle) / 1024;
      instance.aimY[player] = instance.posY[player] + 30 * BackgroundPainter.sin(angle) / 1024;
      cursorX = instance.aimX[player];
      cursorY = instance.aimY[player];
   }

   /**
    * resetState runs before selectPlayer so the chosen seat's aim point uses the restored angle.
    * The turnTime parameter is stored after selectPlayer, so the timer restarts from the new value
    * rather than the one selectPlayer copied from the old field.
    */
   public void startTurn(int playerId, byte turnTime, byte wind) {
      GameCanvas.closeDialog();
      this.wind = wind;
      inputEnabled = true;
      turnStarted = true;
      this.leftCommand = new Command((byte)0, new TurnMenuCommand(this));
      resetState();
      this.selectPlayer(playerId);
      this.timeLeft = turnTime;
      this.turnTime = turnTime;
   }

   /**
    * A local turn clears the walk budget, keeps the last charge for the marker and zeroes the
    * charge; a rival turn removes the centre command. Either way the acting seat's aim point is
    * recomputed and the timer restarts from turnTime.
    */
   private void selectPlayer(int playerId) {
      this.turnPlayerId = playerId;
      if (this.turnPlayerId == GameMidlet.player.id) {
         this.movedDistance = 0;
         this.previousSwingCharge = this.swingCharge;
         this.swingCharge = 0;
         currentPlayer = localSeat;
      } else {
         this.centerCommand = null;
         currentPlayer = rivalSeat;
      }

      updateAimPoint(currentPlayer, this.angles[currentPlayer]);
      this.timeLeft = this.turnTime;
   }

   /**
    * Hands over the turn without resetState, so hit points and angles carry over; it also resumes
    * play if it had stopped.
    */
   public void switchTurn(int playerId, byte wind) {
      if (!this.isPlaying()) {
         this.setPlaying(true);
      }

      this.selectPlayer(playerId);
      this.wind = wind;
   }

   /**
    * Ends the active turn by setting turnPlayerId to -1 and starts a 10 second countdown, which
    * update ticks and paint shows.
    */
   public void onBattleEnd(String message) {
      this.setPlaying(false);
      this.startCountdown((byte)10);
      this.turnPlayerId = -1;
      currentPlayer = localSeat;
      resetState();
      this.timeLeft = 0;
      this.pendingDamage = 0;
      GameCanvas.showMessage(message, new Command((byte)1, new BattleEndCommand(this)));
   }

   /**
    * Clears references on the old object, then drops the singleton so the next getInstance builds
    * a fresh one.
    */
   public static void releaseInstance() {
      if (instance != null) {
         instance.players = null;
         instance.selectedPlayer = null;
         instance.hitPoints = new short[2];
         instance.angles = new short[2];
         instance.movedDistance = 0;
      }

      instance = null;
   }

   /**
    * Damage waiting for the other seat; update applies it when a flight ends on a hit or off the
    * map, and on a hit with none pending it computes damage from distance instead.
    */
   public short pendingDamage = 0;

   /**
    * Rival moves as strings parsed to short: a positive value is a target posX, a negative value
    * is minus a target posY; update walks the rival 2 pixels per call toward the head entry and
    * removes it once reached.
    */
   public Vector pendingMoves;
   public void update() {
		if (!cameraMode) {
	         // The camera leads the cursor by offsetX, added when the acting seat faces right and
	         // subtracted when it faces left.
	         GameScreen.cameraTargetX = cursorX - GameScreen.centerX + GameScreen.offsetX * (this.directions[currentPlayer] == 0 ? -1 : 1);
	         GameScreen.cameraTargetY = cursorY - GameScreen.listY;
	     }

	     GameScreen.tick();
	     
	     if (flying) {
	    	 // Each call advances the projectile one velocity step, then tests it against the
	    	 // other seat's 40 by 20 box, the same rectangle paint outlines.
	    	 cursorX += shotVX;
	         cursorY += shotVY;

	         byte target = currentPlayer == localSeat ? rivalSeat : localSeat;
	         if (BackgroundPainter.contains(posX[target] - 10 - 10, posY[target] - 20, 40, 20, cursorX, cursorY)) {
	             // Hit target
	             if (pendingDamage > 0) {
	                 target = currentPlayer == localSeat ? rivalSeat : localSeat;
	                 GameScreen.getInstance().addFloatText("-" + pendingDamage, 1, posX[target], posY[target] - 20, 0, -1);
	                 
	                 hitPoints[target] -= pendingDamage;
	                 pendingDamage = 0;
	             }
	             else {
	            	 target = currentPlayer == localSeat ? rivalSeat : localSeat;
	            	 // Damage falls 30 points per 11 pixels from the target's posX: dead centre
	            	 // gives 100, 11 pixels off gives 70, 20 pixels off gives 100 - 600/11 = 46.
	            	 pendingDamage = (short)(100 - BackgroundPainter.abs(cursorX - posX[target]) * 30 / 11);
	            	 GameScreen.getInstance().addFloatText("-" + pendingDamage, 1, posX[target], posY[target] - 20, 0, -1);
	                 
	                 hitPoints[target] -= pendingDamage;
	                 pendingDamage = 0;
	             }

	             // A finished flight puts the cursor back on the shooter's aim point and clears
	             // turnPlayerId; when the rival fired, the local client calls endTurn.
	             cursorX = aimX[currentPlayer];
	             cursorY = aimY[currentPlayer];
	             flying = false;
	             this.turnPlayerId = -1;
	             if (currentPlayer != localSeat) {
	                 NetworkClient.getInstance().endTurn();
	             }
	         }
	         else {
	             // Gravity applies except for a shot launched level with some sideways speed; a
	             // shot with both components zero still falls.
	             if (launchVY != 0 || shotVX == 0) {
	                 shotVY++;
	             }

	             // Leaving below the map or past either side ends the flight; there is no top
	             // bound, so a shot above the map keeps flying until gravity brings it back.
	             if (cursorY >= LevelManager.mapHeight || cursorX >= LevelManager.mapWidth || cursorX < 0) {
	                 // Miss
	                 cursorX = aimX[currentPlayer];
	                 cursorY = aimY[currentPlayer];
	                 flying = false;
	                 
	                 // Pending damage still lands on the other seat even though the shot missed.
	                 if (pendingDamage > 0) {
	                     target = currentPlayer == localSeat ? rivalSeat : localSeat;
	                     
	                     GameScreen.getInstance().addFloatText("-" + pendingDamage, 1, posX[target], posY[target] - 20, 0, -1);
	                     
	                     hitPoints[target] -= pendingDamage;
	                     pendingDamage = 0;
	                 }

	                 this.turnPlayerId = -1;
	                 if (currentPlayer != localSeat) {
	                     NetworkClient.getInstance().endTurn();
	                 }
	             }
	         }
	     }
	     
	     // The countdown drops by one per elapsed second of wall-clock time, not per frame.
	     if (this.countdown > 0) {
	         long now = System.currentTimeMillis();
	         if (now - this.countdownTime >= 1000L) {
	            this.countdown--;
	            this.countdownTime = now;
	         }
	     }

	     if (this.isPlaying()) {
	         this.frameCount++;
	         // timeLeft drops by one every 20 frames; when it goes below zero on the local turn
	         // the centre and right soft keys are removed, and the clamp holds the display at 0.
	         if (this.frameCount % 20 == 0) {
	            this.timeLeft--;
	            if (this.timeLeft == -1 && this.turnPlayerId == GameMidlet.player.id) {
	               this.centerCommand = null;
	               this.rightCommand = null;
	            }

	            if (this.timeLeft < 0) {
	               this.timeLeft = 0;
	            }
	         }
	     }
	     
	     if (pendingMoves != null) {
	    	if (pendingMoves.size() != 0) {
	    		int target;
	        	// Example: a rival at x 100 with head entry 105 moves to 102, 104, then 106, which
	        	// is snapped back to 105 before the entry is dequeued.
	        	if ((target = Short.parseShort(pendingMoves.firstElement().toString())) > 0) {
			        if (posX[rivalSeat] == target) {
			        	pendingMoves.removeElementAt(0);
			        }
			        else if (posX[rivalSeat] < target) {
			           // Walking toward a larger x turns the rival to face right (-1), toward a
			           // smaller x to face left (0).
			           directions[rivalSeat] = -1;
			           posX[rivalSeat] += 2;
			           if (posX[rivalSeat] >= target) {
			        	  posX[rivalSeat] = (short)target;
			        	  pendingMoves.removeElementAt(0);
			           }
			        }
			        else if (posX[rivalSeat] > target) {
			           directions[rivalSeat] = 0;
			           posX[rivalSeat] -= 2;
			           if (posX[rivalSeat] <= target) {
			        	  posX[rivalSeat] = (short)target;
			        	  pendingMoves.removeElementAt(0);
			           }
			        }
			    }
	        	else if (target < 0) {
	        		// A y target is approached only by increasing posY, 2 pixels per call, with
	        		// the same snap on overshoot.
	        		target = -target;
	        		if (posY[rivalSeat] == target) {
			        	pendingMoves.removeElementAt(0);
			        }
	        		else if (posY[rivalSeat] < target) {
			           posY[rivalSeat] += 2;
			           if (posY[rivalSeat] >= target) {
			        	  posY[rivalSeat] = (short)target;
			        	  pendingMoves.removeElementAt(0);
			           }
			        }
	        	}
	    	}
	     }
	     
	     GameScreen.getInstance();
	     GameScreen.moveCamera();
	     GameScreen.updateFloatTexts();
	     GameScreen.getInstance().updateMessages();
	}

   /**
    * Mirrors the local angle across the vertical when facing changes; "270 - a << 1" is (270 - a)
    * * 2, since subtraction binds tighter than the shift. Turning right maps 225 to 225 + 90 = 315
    * and 135 to 45, and 180 to 0; turning left maps 315 to 225 and 45 to 135, and any angle from
    * 90 to 270 to 180.
    */
   private void flipAngle(int direction) {
      if (direction == -1) {
         System.out.println("right" + "->" + "First=" + this.angles[localSeat]);
         if (this.angles[localSeat] > 180) {
            this.angles[localSeat] += 270 - this.angles[localSeat] << 1;
         } else if (this.angles[localSeat] < 180) {
            this.angles[localSeat] -= this.angles[localSeat] - 90 << 1;
         } else {
            this.angles[localSeat] = 0;
         }

         System.out.println("right" + "->" + "Last=" + this.angles[localSeat]);
      } else {
         System.out.println("left" + "->" + "First=" + this.angles[localSeat]);
         if (this.angles[localSeat] > 270) {
            this.angles[localSeat] -= this.angles[localSeat] - 270 << 1;
         } else if (this.angles[localSeat] < 90) {
            this.angles[localSeat] += 90 - this.angles[localSeat] << 1;
         } else {
            this.angles[localSeat] = 180;
         }

         System.out.println("left" + "->" + "Last=" + this.angles[localSeat]);
      }

   }

   /**
    * An open chat box takes all input. Otherwise cameraMode pans the camera, and outside it the
    * local player may walk, turn, aim and fire only on their own turn, while playing and with no
    * shot in flight; the base handler runs last in both cases.
    */
   public void handleInput() {
      int deltaY;
      int deltaX;
      if (ChatBox.getInstance().visible) {
         super.handleInput();
         return;
      }
      if (cameraMode) {
    	 if (GameCanvas.pointerHeld) {
	         // A drag pans 5 pixels per call along whichever axis moved more.
	         if (BackgroundPainter.abs((deltaX = GameCanvas.pointerX - GameCanvas.dragX)) > BackgroundPainter.abs((deltaY = GameCanvas.pointerY - GameCanvas.dragY))) {
	            if (deltaX < 0) {
	               if (GameScreen.cameraTargetX > 0) {
	                  GameScreen.cameraTargetX -= 5;
	               }
	            } else if (deltaX > 0 && GameScreen.cameraTargetX < LevelManager.mapWidth) {
	               GameScreen.cameraTargetX += 5;
	            }
	         } else if (deltaY < 0) {
	            if (GameScreen.cameraTargetY > 0) {
	               GameScreen.cameraTargetY -= 5;
	            }
	         } else if (deltaY > 0 && GameScreen.cameraTargetY < LevelManager.mapHeight) {
	            GameScreen.cameraTargetY += 5;
	         }
    	}

        // Keys pan one axis per call, checked in the order right, left, up, down.
        if (GameCanvas.keyHeld[GameCanvas.keyRight]) {
           if (GameScreen.cameraTargetX < LevelManager.mapWidth) {
              GameScreen.cameraTargetX += 5;
           }
        } else if (GameCanvas.keyHeld[GameCanvas.keyLeft]) {
           if (GameScreen.cameraTargetX > 0) {
              GameScreen.cameraTargetX -= 5;
           }
        } else if (GameCanvas.keyHeld[GameCanvas.keyUp]) {
           if (GameScreen.cameraTargetY > 0) {
              GameScreen.cameraTargetY -= 5;
           }
        } else if (GameCanvas.keyHeld[GameCanvas.keyDown] && GameScreen.cameraTargetY < LevelManager.mapHeight) {
           GameScreen.cameraTargetY += 5;
        }
         
     } else if (currentPlayer != -1 && this.isPlaying() && !flying && this.turnPlayerId == GameMidlet.player.id) {	
    	 if (GameCanvas.keyHeld[GameCanvas.keyRight]) {
            // Pressing toward the other side first only turns the seat and mirrors its angle;
            // walking starts on later calls.
            if (this.directions[localSeat] != -1) {
               this.directions[localSeat] = -1;
               this.flipAngle(this.directions[localSeat]);
               updateAimPoint(localSeat, this.angles[localSeat]);
            } 
            else {
               // Each step costs 2 from the budget of 100, and a move is reported once the seat is
               // 33 pixels or more from GameScreen.lastPlayerX.
               if (this.movedDistance < 100) {
                  posX[localSeat] += 2;
                  updateAimPoint(localSeat, this.angles[localSeat]);
                  this.movedDistance += 2;
                  if (this.movedDistance > 100) {
                     this.movedDistance = 100;
                  }
                  
                  if (BackgroundPainter.abs(posX[localSeat] - GameScreen.lastPlayerX) >= 33) {
                	  NetworkClient.getInstance().sendMove();
                  }
               }
            }
         } 
    	 else if (GameCanvas.keyHeld[GameCanvas.keyLeft]) {
             if (this.directions[localSeat] != 0) {
                this.directions[localSeat] = 0;
                this.flipAngle(this.directions[localSeat]);
                updateAimPoint(localSeat, this.angles[localSeat]);
             } 
             else {
                if (this.movedDistance < 100) {
                   posX[localSeat] -= 2;
                   updateAimPoint(localSeat, this.angles[localSeat]);
                   this.movedDistance += 2;
                   if (this.movedDistance > 100) {
                      this.movedDistance = 100;
                   }
                   
                   if (BackgroundPainter.abs(posX[localSeat] - GameScreen.lastPlayerX) >= 33) {
                	   NetworkClient.getInstance().sendMove();
                   }
                }
             }
          } 
    	 else if (GameCanvas.keyReleased[GameCanvas.keyRight] || GameCanvas.keyReleased[GameCanvas.keyLeft]) {
             GameCanvas.keyReleased[GameCanvas.keyRight] = false;
             GameCanvas.keyReleased[GameCanvas.keyLeft] = false;
             
             NetworkClient.getInstance().sendMove();
          }

         // Holding fire charges by one per call up to 40; on release the shot is sent with its
         // charge and angle, then flown locally through fire.
         if (GameCanvas.keyHeld[GameCanvas.keyFire]) {
            ++this.swingCharge;
            if (this.swingCharge > 40) {
               this.swingCharge = 40;
            }
         } else if (GameCanvas.keyReleased[GameCanvas.keyFire]) {
            GameCanvas.keyReleased[GameCanvas.keyFire] = false;
            
            NetworkClient.getInstance().sendShoot(this.swingCharge, this.angles[localSeat]);

            this.fire(this.swingCharge, this.angles[localSeat]);
         }

         // Up moves the angle toward 270: facing right it counts down and skips 270, stopping at
         // 271; facing left it counts up to at most 269. Swapping 0 for 360 lets a right-facing
         // angle cross the wrap point.
         if (GameCanvas.keyHeld[GameCanvas.keyUp]) {
            if (this.angles[localSeat] == 0) {
               this.angles[localSeat] = 360;
            }

            if (this.directions[localSeat] == -1) {
               --this.angles[localSeat];
               if (this.angles[localSeat] == 270) {
                  this.angles[localSeat] = 271;
               }
            } else if (this.angles[localSeat] < 269) {
               ++this.angles[localSeat];
            }

            updateAimPoint(localSeat, this.angles[localSeat]);
         } 
         else if (GameCanvas.keyHeld[GameCanvas.keyDown]) {
            if (this.angles[localSeat] == 360) {
               this.angles[localSeat] = 0;
            }

            if (this.directions[localSeat] == -1) {
               ++this.angles[localSeat];
               if (this.angles[localSeat] == 90) {
                  this.angles[localSeat] = 89;
               }
            } 
            else if (this.angles[localSeat] > 91) {
               --this.angles[localSeat];
            }

            updateAimPoint(localSeat, this.angles[localSeat]);
         }
      }

      super.handleInput();
 
   }

   /**
    * Splits strength into components, keeps two thirds of each by integer steps, then adds wind to
    * the horizontal part only. With strength 40, cosine 724 and sine -724: vy = -28, then -9*2 =
    * -18; vx = 28, then 18; wind 20 adds 50*18/100 = 9, so vx = 27.
    */
   public void fire(int strength, int angle) {
      flying = true;
      launchVY = strength * BackgroundPainter.sin(angle) / 1024;
      launchVY = launchVY / 3 << 1;
      shotVY = launchVY;
      shotVX = strength * BackgroundPainter.cos(angle) / 1024;
      shotVX = shotVX / 3 << 1;
      shotVX += this.wind * 50 / 20 * BackgroundPainter.abs(shotVX) / 100;
      System.out.println("vxDan=" + shotVX + ", vyDan=" + shotVY);
   }

   private static void drawCursor(Graphics g, int x, int y) {
      g.setColor(16521223);
      g.fillRect(x - 2, y - 2, 4, 4);
   }

   /**
    * The fill is 40 pixels at 300 hit points and shrinks in proportion, 20 at 150; the frame drawn
    * first is 1 pixel larger on each side.
    */
   private static void drawHealthBar(Graphics g, int x, int y, int hp) {
	  int left = x - 20;
	  y -= 3;
      int filled = hp * 100 / 300 * 40 / 100;
      g.setColor(12475449);
      g.fillRoundRect(left - 1, y - 1, 42, 5, 4, 4);
      g.setColor(16205063);
      g.fillRoundRect(left, y, filled, 3, 4, 4);
   }

   /**
    * World items are drawn under the camera translation, then the translation is undone so the HUD
    * uses screen coordinates.
    */
   public void paint(Graphics g) {
      g.setColor(8147206);
      g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      g.translate(-GameScreen.cameraX, -GameScreen.cameraY);
      LevelManager.drawMap(g);

      // Transform 2 is the MIDP mirror, used when the seat faces right; anchor 33 is bottom plus
      // horizontal centre, so posX and posY mark the image's bottom centre.
      g.drawRegion(GameResources.arrowLeftImage, 0, 0, GameResources.arrowLeftImage.getWidth(), GameResources.arrowLeftImage.getHeight(), directions[localSeat] == -1 ? 2 : 0, posX[localSeat], posY[localSeat], 33);
      g.setColor(0);
      g.fillRect(posX[localSeat], posY[localSeat], 2, 2);
      TextRenderer.drawText(g, players[localSeat].name, posX[localSeat], posY[localSeat] - 15, 16777215, 33);
      drawHealthBar(g, posX[localSeat], posY[localSeat] - 20 - 8, hitPoints[localSeat]);
      // Outlines the same box update uses for hits.
      g.drawRect(posX[localSeat] - 10 - 10, posY[localSeat] - 20, 40, 20);
      drawCursor(g, aimX[localSeat], aimY[localSeat]);
      
      // A rival posX of 0 is treated as not placed yet, and nothing is drawn for it.
      if (posX[rivalSeat] != 0) {
         g.drawRegion(GameResources.arrowLeftImage, 0, 0, GameResources.arrowLeftImage.getWidth(), GameResources.arrowLeftImage.getHeight(), directions[rivalSeat] == 0 ? 0 : 2, posX[rivalSeat], posY[rivalSeat], 33);
         TextRenderer.drawText(g, players[rivalSeat].name, posX[rivalSeat], posY[rivalSeat] - 15, 0, 33);
         g.drawRect(posX[rivalSeat] - 10 - 10, posY[rivalSeat] - 20, 40, 20);
         drawHealthBar(g, posX[rivalSeat], posY[rivalSeat] - 20 - 8, hitPoints[rivalSeat]);
         drawCursor(g, aimX[rivalSeat], aimY[rivalSeat]);
      }

      g.setColor(16521223);
      g.fillRect(cursorX - 2, cursorY - 2, 4, 4);
      GameScreen.paintFloatTexts(g);
      // Translating by the negative of the current translation puts the origin back at the screen
      // corner.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      BackgroundPainter.drawBackground(g);
      TextRenderer.drawText(g, String.valueOf(GameMidlet.player.money[0]), 5, 10, 16774656, 6);
      GameResources.moneySprite.drawFrame(0, 8 + TextRenderer.font.stringWidth(String.valueOf(GameMidlet.player.money[0])), 10, 0, 6, g);
      if (this.countdown > 0) {
         TextRenderer.drawText(g, String.valueOf(this.countdown), GameScreen.centerX, GameScreen.centerY2, 16777215, 3);
      }

      TextRenderer.drawText(g, String.valueOf(this.timeLeft), GameScreen.screenWidth - 5, 5, 16777215, 24);
      if (this.turnPlayerId == PlayerInfo.getInstance().id) {
         TextRenderer.drawLabel(g, PlayerInfo.getInstance().name, GameScreen.screenWidth - 5, 15, 1);
      } else if (this.players.length > 1) {
         TextRenderer.drawLabel(g, this.players[rivalSeat].name, GameScreen.screenWidth - 5, 15, 1);
      }

      int left = GameScreen.centerX - 26;
      g.setColor(0);
      g.fillRoundRect(left, 5, 52, 10, 4, 4);
      g.setColor(16777215);
      // The wind bar grows from the centre of a 52 pixel box: wind 20 gives 25 pixels to the
      // right, wind -20 gives 25 pixels to the left, drawn from centreX - 25 with a positive
      // width.
      int windWidth = this.wind * 100 / 20 * 25 / 100;
      if (this.wind > 0) {
         g.fillRoundRect(GameScreen.centerX, 6, windWidth, 8, 4, 4);
      } else if (this.wind < 0) {
         g.fillRoundRect(GameScreen.centerX + windWidth, 6, -windWidth, 8, 4, 4);
      }

      // movedDistance 0..100 maps to a 0..50 pixel fill.
      int fill = this.movedDistance / 2;
      g.setColor(0);
      g.fillRoundRect(GameScreen.centerX - 56, GameScreen.screenHeight - 15, 52, 10, 4, 4);
      g.setColor(16777215);
      g.fillRoundRect(GameScreen.centerX - 55, GameScreen.screenHeight - 14, fill, 8, 4, 4);
      // A charge of 40 fills 50 pixels, 20 fills 25.
      int swingWidth = this.swingCharge * 100 / 40 * 50 / 100;
      g.setColor(12475449);
      g.fillRoundRect(GameScreen.centerX + 5, GameScreen.screenHeight - 15, 52, 10, 4, 4);
      g.setColor(16205063);
      g.fillRoundRect(GameScreen.centerX + 6, GameScreen.screenHeight - 14, swingWidth, 8, 4, 4);
      // marker at the strength of the previous shot
      int markerX = this.previousSwingCharge * 100 / 40 * 50 / 100;
      g.setColor(16777215);
      g.drawRect(GameScreen.centerX + 6 + markerX, GameScreen.screenHeight - 14, 0, 8);

      int bounce;
      // In camera mode the focus image is drawn at all four screen edges using MIDP rotations, and
      // every copy shifts 2 pixels for five of every ten frames.
      if (cameraMode) {
         bounce = GameCanvas.frameCount % 10 > 4 ? 2 : 0;
         g.drawImage(GameResources.focusImage1, GameScreen.centerX, GameScreen.screenHeight - 5 - bounce, 33);
         g.drawRegion(GameResources.focusImage1, 0, 0, GameResources.focusImage1.getWidth(), GameResources.focusImage1.getHeight(), 3, GameScreen.centerX, bounce + 5, 17);
         g.drawRegion(GameResources.focusImage1, 0, 0, GameResources.focusImage1.getWidth(), GameResources.focusImage1.getHeight(), 5, bounce + 5, GameScreen.centerY2, 6);
         g.drawRegion(GameResources.focusImage1, 0, 0, GameResources.focusImage1.getWidth(), GameResources.focusImage1.getHeight(), 4, GameScreen.screenWidth - 5 - bounce, GameScreen.centerY2, 10);
      }

      // While the chat box is open, its field and labels replace this screen's soft keys.
      if (ChatBox.getInstance().visible) {
         ChatBox.getInstance().textField.paint(g);
         ScreenDrawer.drawBottomLabels(g, ChatBox.getInstance().leftCommand, ChatBox.getInstance().centerCommand,
        		 ChatBox.getInstance().rightCommand);
      } else {
         ScreenDrawer.drawSoftKeys(g, this.leftCommand, this.centerCommand, this.rightCommand);
      }

      GameScreen.getInstance().drawMessageBar(g);
   }
}

/*
 * Decodes server messages for the game client and writes the decoded values straight into shared
 * static state on GameScreen, LevelManager, Player, Crop, GameResources and related classes.
 * onMessage switches on the message type. Short cases are decoded inline; larger families go to
 * private handlers that first read a sub-command byte and then the fields for that sub-command.
 * The order of reads in each branch is the wire layout, so any change must match the sender field
 * by field. Types with no case go to the optional fallback listener, and exceptions raised while
 * decoding end in onMessage's catch.
 */
package unnamed;

import main.GameCanvas;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Implements PacketListener, so onMessage is the entry point for every message. The private
 * handlers below are reached only from onMessage or from other handlers it calls.
 */
public final class PacketHandler implements PacketListener {
	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static PacketHandler instance  = null;
	/**
	 * Receives any message whose type has no case in onMessage; while it is null such messages are
	 * dropped. Type 21 with server mode 0 sets it back to null.
	 */
	public PacketListener fallback;

	public static PacketHandler getInstance() {
		if ( instance == null ) {
			instance = new PacketHandler();
		}
		return instance;
	}

	/**
	 * Shows a fixed text with no command attached, unlike showLostConnection, which attaches a
	 * reconnect action.
	 */
	public final void showConnectFailed() {
		GameCanvas.showMessage("Không thể kết nối, kiểm tra đường truyền");
	}

	/**
	 * The type 1 command is bound to a ReconnectAction that is constructed with this handler.
	 */
	public final void showLostConnection() {
		GameCanvas.showMessage("Mất kết nối", new Command((byte)1, new ReconnectAction(this)));
	}

	/**
	 * Dispatches one message by its type. Every read goes through msg.input(), and each branch
	 * must consume its fields in exactly the order the server wrote them: one field too few or too
	 * many shifts every later value. Any Exception thrown inside ends in the catch at the bottom,
	 * including those rethrown unchecked by handleGameEvent and handleServerEvent.
	 */
	public final void onMessage(NetMessage msg) {
		try {
			switch ( msg.type ) {
				// Login result for the local player, in this order: identity, guild, location,
				// level, vitals, both balances, bag size, four equipped cards, appearance, tool
				// states, an optional pet and, for a new character, starting stats.
				case -1: {
					ServerListScreen.loading = false;
					Player.current().id = msg.input().readInt();
					// The current world id is set to the player's own id, so the next farm loaded
					// counts as home. The -2 farm load compares these two ids to choose the left
					// command.
					GameScreen.currentWorldId = Player.current().id;
					Player.current().name = msg.input().readUTF();
					Player.current().guildName = msg.input().readUTF();
					// Guild rank and level are on the wire only when the guild name is non-empty.
					// With an empty name neither byte is read, and both fields keep their earlier
					// values.
					if ( Player.current().guildName.compareTo("") != 0 ) {
						Player.current().guildRank = msg.input().readByte();
						Player.current().guildLevel = msg.input().readByte();
					}
					// A location of -1 is checked near the end of this case and switches the flow
					// to character creation.
					Player.current().location = msg.input().readByte();
					Player.current().level = msg.input().readShort();
					Player.current().gender = msg.input().readByte();
					GameScreen.playerHealth = msg.input().readShort();
					GameScreen.playerMaxHealth = msg.input().readShort();
					GameScreen.playerExp = msg.input().readInt();
					GameScreen.playerMaxExp = msg.input().readInt();
					GameScreen.amounts[0] = msg.input().readInt();
					GameScreen.amounts[1] = msg.input().readInt();
					// PlayerInfo receives copies of the id, the name and both balances just read,
					// so right after login it holds the same values as Player and GameScreen.
					PlayerInfo.getInstance().id = Player.current().id;
					PlayerInfo.getInstance().name = Player.current().name;
					PlayerInfo.getInstance().money[0] = GameScreen.amounts[0];
					PlayerInfo.getInstance().money[1] = GameScreen.amounts[1];

					// slotCount is the bag capacity and itemCount the number of bag cells. While
					// itemCount is below capacity, one extra trailing cell is added. Example:
					// capacity 30 with 20 cells gives an array of 21; 30 cells give exactly 30.
					GameScreen.slotCount = msg.input().readByte();
					byte itemCount = msg.input().readByte();
					if ( itemCount < GameScreen.slotCount ) {
						GameScreen.items = new BaseItem[itemCount + 1];
					} else {
						GameScreen.items = new BaseItem[itemCount];
					}
					// initSlots gets the final length, extra cell included, so the slot layout
					// matches the array.
					GameScreen.initSlots(GameScreen.items.length);
					
					// Exactly four equipped-card records follow. Each starts with a short id: -1
					// means an empty card with no more bytes, and any other id is followed by
					// eight more fields in ItemCard constructor order.
					GameScreen.itemCards = new ItemCard[4];
					
					short itemId;
					for ( byte i = 0; i < GameScreen.itemCards.length; i++ ) {
						itemId = msg.input().readShort();
						if ( itemId == -1 ) {
							GameScreen.itemCards[i] = new ItemCard();
						} else {
							GameScreen.itemCards[i] = new ItemCard( itemId, msg.input().readShort(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readUTF(), msg.input().readShort(), msg.input().readByte(), msg.input().readBoolean() );
						}
						// Each card is placed with layout kind 2 at the panel origin offset by 16
						// and 25, using its index as the position.
						GameScreen.itemCards[i].place(2, GameScreen.panelX + 16, GameScreen.originY + 25, i);
					}
					// Appearance indexes arrive as four bytes in the order hair, cloth, hat,
					// accessory.
					Player.current().hairIndex = msg.input().readByte();
					Player.current().clothIndex = msg.input().readByte();
					Player.current().hatIndex = msg.input().readByte();
					Player.current().accIndex = msg.input().readByte();
					// Indexes at or beyond the length of their EffectDrawer table are replaced:
					// hair, cloth and hat fall back to 0 and the accessory to -1. Only the upper
					// bound is checked. readCharacter and handleServerEvent sub-code 5 apply the
					// same rules.
					if ( Player.current().hairIndex >= EffectDrawer.hairStyles.length ) {
						Player.current().hairIndex = 0;
					}
					if ( Player.current().clothIndex >= EffectDrawer.clothes.length ) {
						Player.current().clothIndex = 0;
					}
					if ( Player.current().hatIndex >= EffectDrawer.hats.length ) {
						Player.current().hatIndex = 0;
					}
					if ( Player.current().accIndex >= EffectDrawer.accessories.length ) {
						Player.current().accIndex = -1;
					}
					// Four tool state bytes in fixed order. handleServerEvent sub-code 8 later
					// rewrites the same four entries.
					GameScreen.toolReady[0] = msg.input().readByte();
					GameScreen.toolReady[1] = msg.input().readByte();
					GameScreen.toolReady[2] = msg.input().readByte();
					GameScreen.toolReady[3] = msg.input().readByte();
					// player has boss
					if ( msg.input().readBoolean() ) {
						// The pet is created at position 0,0 from a name and two bytes. After it
						// come a finished flag, then a remaining time only when the pet is not
						// finished, then a price that is always present.
						Player.current().pet = new Boss( msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), 0, 0 );
						// true marks the pet finished and no time follows; false is followed by a
						// short remaining time.
						if ( msg.input().readBoolean() ) {
							Player.current().pet.finished = true;
						} else {
							Player.current().pet.setRemainingTime( msg.input().readShort() );
						}
						Player.current().pet.setPrice( msg.input().readShort() );
						// Links the pet back to the local player as its owner and sets its
						// behavior to 6.
						Player.current().pet.owner = Player.current();
						Player.current().pet.behavior = 6;
						Player.current().pet.behavior = 6;
						Player.current().pet.level = (Player.current().gender);
					}

					// Location -1 means there is no character yet: six shorts follow as a 2 by 3
					// stat table, and the creation screen opens. Any other location releases the
					// LoginScreen singleton by nulling it, and nothing more is read.
					if ( Player.current().location == -1 ) {
						GameScreen.exiting = false;
						for ( byte i = 0; i < 2; i++ ) {
							for ( byte j = 0; j < 3; j++ ) {
								LoginScreen.getInstance().petStats[i][j] = msg.input().readShort();
							}
						}
						LoginScreen.getInstance().openCharacterCreation();
					} else {
						LoginScreen.instance = null;
					}					
					// The loading indicator is dismissed only after every login field has been
					// stored.
					GameCanvas.hideLoading();
					break;
				}

				// Farm snapshot, in order: crop type table, plot layout, soil and crop state per
				// plot, three farm flags, animal actors, a decoration flag and the farm item. The
				// plot count decides both the layout and whether the hammer sprite appears.
				case -2: {
					// The cached grow table and crop image set for every crop type are dropped
					// before the new farm arrives, and the actors are cleared, so nothing from the
					// previously shown farm survives. System.gc then asks the VM to reclaim them.
					int cropTypeCount = Crop.growTimes.length;
					for ( byte i = 0; i < cropTypeCount; i++ ) {
						Crop.growTimes[i] = null;
						Crop.images[i] = null;
					}
					GameScreen.actors = null;
					System.gc();
					GameScreen.currentWorldId = msg.input().readInt();
					GameScreen.currentWorldName = msg.input().readUTF();
					// In mode 0, a foreign world gets a type 7 command bound to ReconnectCallback,
					// and the player's own world gets the screen's homeCommand. Mode 7 gets a type
					// 3 command bound to ReturnToLoginCallback. Other modes leave leftCommand as
					// it was.
					if ( LevelManager.mode == 0 ) {
						if ( GameScreen.currentWorldId != Player.current().id ) {
							GameScreen.getInstance().leftCommand = new Command((byte) 7, new ReconnectCallback(this));
						} else {
							GameScreen.getInstance().leftCommand = GameScreen.getInstance().homeCommand;
						}
					} else if ( LevelManager.mode == 7 ) {
						GameScreen.getInstance().leftCommand = new Command((byte) 3, new ReturnToLoginCallback(this));
					}
					// Only the crop types used on this farm are sent. Each record is a type id,
					// three shorts and a kind byte, and the type id indexes growTimes and kinds
					// directly.
					byte typeCount = msg.input().readByte();
					byte typeId;
					for ( byte i = 0; i < typeCount; i++ ) {
						typeId = msg.input().readByte();
						Crop.growTimes[typeId] = new short[3];
						for ( byte j = 0; j < 3; j++ ) {
							Crop.growTimes[typeId][j] = msg.input().readShort();
						}
						// The third grow value is stored one higher than sent: a server value of 5
						// is kept as 6.
						Crop.growTimes[typeId][2]++;
						Crop.kinds[typeId] = msg.input().readByte();
					}
					// The count is a byte, so at most 127 plots. Plot i sits in column i mod 6 and
					// row i div 6, shifted to start at tile column 3 and row 10.
					byte cellCount = msg.input().readByte();
					// filled before the game thread sees it
					Plot[] cells = new Plot[cellCount];
					int row;
					int column;
					for ( byte i = 0; i < cellCount; i++ ) {
						row = i / 6;
						column = i % 6;
						// a gap row after every 36 cells
						if ( i > 71 ) {
							row += 2;
						} else if ( i > 35 ) {
							row++;
						}
						// Worked example: i = 40 gives row 6, column 4; being past 35 the row
						// becomes 7, so the plot is at tile 7,17. i = 75 gives row 12, column 3,
						// plus 2 for being past 71, so tile 6,24. addTile registers the same tile
						// with the level.
						cells[i] = new Plot(column + 3, row + 10);
						LevelManager.addTile(column + 3, row + 10);
					}
					LevelManager.plots = cells;
					// Below 108 plots (three blocks of 36), a hammer sprite with id -100 and state
					// 10 is placed by placeHammer from the plot count and added to the active
					// sprites. A farm with 108 or more plots gets no hammer.
					if ( cellCount < 108 ) {
						LevelManager.hammer = new ActionFactory((short) -100, (byte) 0, (byte) 0);
						LevelManager.hammer.state = 10;
						LevelManager.placeHammer(cellCount);
						GameScreen.activeSprites.addElement(LevelManager.hammer);
					}
					
					short timer;
					// Plot states arrive in plot order after the layout. This second pass indexes
					// LevelManager.plots, so it has to run after the assignment above.
					for ( byte i = 0; i < cellCount; i++ ) {
						LevelManager.plots[i].soilState = msg.input().readByte();
						// Only soilState 1 carries more data: a dry flag, a timer when not dry,
						// and a crop type. Any other soil state ends that plot's record after this
						// byte.
						if ( LevelManager.plots[i].soilState == 1 ) {
							LevelManager.plots[i].dry = msg.input().readBoolean();
							if ( !LevelManager.plots[i].dry ) {
								// A timer of 0 is read but not applied, leaving the plot's timer
								// as constructed.
								if ((timer = msg.input().readShort()) != 0) {
									LevelManager.plots[i].setTimer(timer);
								}
							}
							// A crop type of -1 or below means the plot holds no crop. The name,
							// stage, boost, mark and time fields are then absent from the record.
							LevelManager.plots[i].crop = new Crop(msg.input().readByte());
							if ( LevelManager.plots[i].crop.typeId > -1 ) {
								// Images load once per crop type per farm load. Kind 1 shares the
								// three seedIcons; other kinds load three frames from
								// caytrongArchive, keyed by the type id followed by the frame
								// digit, so type 12 frame 0 uses key 120.
								if ( Crop.images[LevelManager.plots[i].crop.typeId] == null ) {
									Crop.images[LevelManager.plots[i].crop.typeId] = new Image[3];
									if ( Crop.kinds[LevelManager.plots[i].crop.typeId] == 1 ) {
										for ( byte j = 0; j < 3; j++ ) {
											Crop.images[LevelManager.plots[i].crop.typeId][j] = GameResources.seedIcons[j];
										}
									} else {
										for ( byte j = 0; j < 3; j++ ) {
											Crop.images[LevelManager.plots[i].crop.typeId][j] = GameResources.caytrongArchive.load(LevelManager.plots[i].crop.typeId + "" + j);
										}
									}
								}
								LevelManager.plots[i].crop.name = msg.input().readUTF();
								LevelManager.plots[i].crop.stage = msg.input().readByte();
								// Kind 1 crops call setCellFlags with the plot index. For other
								// kinds a stage of 3 is raised to 4; the -4 sub-code 3 and -29
								// updates apply the same raise.
								if ( Crop.kinds[LevelManager.plots[i].crop.typeId] == 1 ) {
									GameScreen.setCellFlags(i, i);
								} else if ( LevelManager.plots[i].crop.stage == 3 ) {
									LevelManager.plots[i].crop.stage = 4;
								}
								// Any non-zero byte counts as boosted.
								LevelManager.plots[i].crop.boosted = msg.input().readByte() != 0;
								LevelManager.plots[i].crop.marked = msg.input().readBoolean();
								// A marked crop gets a mark position at its plot's cell
								// coordinates.
								if ( LevelManager.plots[i].crop.marked ) {
									LevelManager.plots[i].crop.setMarkPosition(LevelManager.plots[i].cellX, LevelManager.plots[i].cellY);
								}
								// The crop's time left is always the last field of a record with a
								// crop.
								LevelManager.plots[i].crop.setTimeLeft(msg.input().readShort());
							}							
						}
					}
					// Three farm-wide flags follow the plot records, in this order.
					GameScreen.toolFlag = msg.input().readBoolean();
					GameScreen.fromBonus = msg.input().readBoolean();
					GameScreen.touchMode = msg.input().readBoolean();

					// With a count of 0 the actors array stays null, as cleared above, and the
					// loop adds nothing.
					byte actorCount = msg.input().readByte();
					if ( actorCount > 0 ) {
						GameScreen.actors = new Actor[actorCount];
					}
					// The shared baseId is reset before any Actor of this load is constructed.
					Actor.baseId = 456;
					// times arrive as minutes and are split into hour and minute parts
					short totalMinutes;
					for ( byte i = 0; i < actorCount; i++ ) {
						// Constructor arguments in wire order: four bytes, a boolean, then two
						// more bytes. The type, state, flagged and phase checks below act on the
						// actor built from them.
						GameScreen.actors[i] = new Actor( 
							msg.input().readByte(),
							msg.input().readByte(),
							msg.input().readByte(),
							msg.input().readByte(),
							msg.input().readBoolean(),
							msg.input().readByte(),
							msg.input().readByte()
						);
						// Positions are random tiles scaled by 24 pixels. In mode 0, type 0 actors
						// use random(20, 29) by random(10, 17) and others random(19, 29) by
						// random(18, 23). Mode 7 uses its own ranges below. Example: a column of
						// 25 gives x = 600. Other modes keep the constructor's position.
						if ( LevelManager.mode == 0 ) {
							if ( GameScreen.actors[i].type == 0 ) {
								GameScreen.actors[i].x = (BackgroundPainter.random(20, 29) * 24);
								GameScreen.actors[i].y = (BackgroundPainter.random(10, 17) * 24);
							} else {
								GameScreen.actors[i].x = (BackgroundPainter.random(19, 29) * 24);
								GameScreen.actors[i].y = (BackgroundPainter.random(18, 23) * 24);
							}
							
						}
						if ( LevelManager.mode == 7 ) {
							if ( GameScreen.actors[i].type == 0 ) {
								GameScreen.actors[i].x = (BackgroundPainter.random(19, 28) * 24);
								GameScreen.actors[i].y = (BackgroundPainter.random(11, 18) * 24);
							} else {
								GameScreen.actors[i].x = (BackgroundPainter.random(19, 28) * 24);
								GameScreen.actors[i].y = (BackgroundPainter.random(19, 24) * 24);
							}
						}
						// Every duration is split by 60 into a larger and a smaller part: 135
						// becomes 2 and 15.
						totalMinutes = msg.input().readShort();
						GameScreen.actors[i].stayMinutes = (short) (totalMinutes / 60);
						GameScreen.actors[i].staySeconds = (byte) (totalMinutes % 60);
						// Which durations follow depends on the actor just built. State 0 adds a
						// grow time, and flagged adds an extra time and sets frames to 2. Phase 0,
						// 2 or 1 adds a hunger, breed or produce time, while phase 3 adds a
						// product id instead. Other phases add nothing.
						if ( GameScreen.actors[i].state == 0 ) {
							totalMinutes = msg.input().readShort();
							GameScreen.actors[i].growMinutes = (short) (totalMinutes / 60);
							GameScreen.actors[i].growSeconds = (byte) (totalMinutes % 60);
						}
						if ( GameScreen.actors[i].flagged ) {
							totalMinutes = msg.input().readShort();
							GameScreen.actors[i].extraMinutes = (short) (totalMinutes / 60);
							GameScreen.actors[i].extraSeconds = (byte) (totalMinutes % 60);
							GameScreen.actors[i].frames = 2;
						}
						if ( GameScreen.actors[i].phase == 0 ) {
							totalMinutes = msg.input().readShort();
							GameScreen.actors[i].hungerMinutes = (short) (totalMinutes / 60);
							GameScreen.actors[i].hungerSeconds=(byte)(totalMinutes%60);
						} else if ( GameScreen.actors[i].phase == 2 ) {
							totalMinutes = msg.input().readShort();
							GameScreen.actors[i].breedMinutes = (short) (totalMinutes / 60);
							GameScreen.actors[i].breedSeconds = (byte) (totalMinutes % 60);
						} else if ( GameScreen.actors[i].phase == 1 ) {
							totalMinutes = msg.input().readShort();
							GameScreen.actors[i].produceMinutes = (short) (totalMinutes / 60);
							GameScreen.actors[i].produceSeconds = (byte) (totalMinutes % 60);
						} else if ( GameScreen.actors[i].phase == 3 ) {
							GameScreen.actors[i].product = msg.input().readShort();
						}
						// Each actor is added to activeSprites only after all of its fields are
						// set.
						GameScreen.activeSprites.addElement(GameScreen.actors[i]);
					}
					// Decoration.enabled is a single boolean between the actors and the farm item.
					Decoration.enabled = msg.input().readBoolean();
					// the farm's item (as -33 carries it), shown at the top right of the list st32
					LevelManager.purchaseCell = new PurchaseItemCell(msg.input().readByte(), msg.input().readUTF(), (byte) 0, msg.input().readUTF(), (byte) 0,
							(byte) 1, false, BackgroundPainter.readImage(msg));
					// The farm item is pinned 12 pixels from the right edge and 55 below the top
					// margin. loadStageData places it the same way.
					LevelManager.purchaseCell.x = GameScreen.screenWidth - 12;
					LevelManager.purchaseCell.y = GameScreen.topMargin + 55;
					GameCanvas.hideLoading();
					break;
				}

				// Plain text notice, shown without a command.
				case -3: {
					GameCanvas.showMessage(msg.input().readUTF());
					break;
				}

				// Farming action by the local or another player. The sub-code picks the action,
				// each branch reads a player id, and the effect code passed to applyEffect differs
				// per action: -2, -3, -4, -7, -5, -6.
				case -4: {
					Player player;
					byte cellIdx;
					switch ( msg.input().readByte() ) {
						case 0:
							// When the player id is unknown, the plot byte is never read and the
							// rest of the message is ignored.
							if ((player = GameScreen.findPlayerById(msg.input().readInt())) != null ) {
								player.applyEffect((short) -2, msg.input().readByte());
							}
							break;
						case 1:
							player = GameScreen.findPlayerById(msg.input().readInt());
							if ( player != null ) {
								player.applyEffect((short) -3, msg.input().readByte());
							}
							break;
						// Planting: the plot's crop type, name and boost are set, with refresh
						// called between setting the type and the name. If the grow table for the
						// new type is still null, requestCell asks the server for it with the type
						// and plot index.
						case 2:
							player = GameScreen.findPlayerById(msg.input().readInt());
							if ( player != null ) {
								cellIdx = msg.input().readByte();
								player.applyEffect((short) -4, cellIdx);
								short cropType = msg.input().readShort();
								String cropName = msg.input().readUTF();
								byte boostFlag = msg.input().readByte();
								LevelManager.plots[cellIdx].crop.typeId = cropType;
								LevelManager.plots[cellIdx].crop.refresh();
								LevelManager.plots[cellIdx].crop.name = cropName;
								LevelManager.plots[cellIdx].crop.boosted = boostFlag != 0;
								if ( Crop.growTimes[cropType] == null ) {
									NetworkClient.getInstance().requestCell(cropType, cellIdx);
								}
							}
							break;
						// Growth step with a reward. Stage, boost byte, time left and the new
						// experience total are read before the player id and plot index. The plot
						// is updated even when the player is not found.
						case 3: {
							byte stage = msg.input().readByte();
							byte boostFlag = msg.input().readByte();
							short timeLeft = msg.input().readShort();
							// The previous total is kept so the local player sees the gain: going
							// from 100 to 130 shows 30 with float code 2.
							int oldCoins = GameScreen.playerExp;
							GameScreen.playerExp = msg.input().readInt();
							player = GameScreen.findPlayerById(msg.input().readInt());
							cellIdx = msg.input().readByte();
							// Kind 0 crops skip stage 3 here, as in the farm load.
							LevelManager.plots[cellIdx].crop.stage = stage;
							if ( Crop.kinds[LevelManager.plots[cellIdx].crop.typeId] == 0 && LevelManager.plots[cellIdx].crop.stage == 3 ) {
								LevelManager.plots[cellIdx].crop.stage = 4;
							}
							LevelManager.plots[cellIdx].crop.boosted = boostFlag != 0;
							LevelManager.plots[cellIdx].crop.setTimeLeft(timeLeft);
							if ( player == Player.current() ) {
								GameScreen.getInstance().refreshCursor();
								GameScreen.showFloatNumber(2, GameScreen.playerExp - oldCoins);
							} else if ( player != null ) {
								player.applyEffect((short) -7, cellIdx);
							}
							break;
						}
						// Harvest: only other players play effect -5. The plot's harvest call gets
						// a short, a byte and the plot index whoever harvested, and only the local
						// player's cursor is refreshed.
						case 4:
							player = GameScreen.findPlayerById(msg.input().readInt());
							if ( player != null ) {
								cellIdx = msg.input().readByte();
								if ( player != Player.current() ) {
									player.applyEffect((short) -5, cellIdx);
								}
								LevelManager.plots[cellIdx].crop.harvest(msg.input().readShort(), msg.input().readByte(), cellIdx);
								if ( player == Player.current() ) {
									GameScreen.getInstance().refreshCursor();
								}
							}
							break;
						case 5:
							player = GameScreen.findPlayerById(msg.input().readInt());
							if ( player != null ) {
								player.applyEffect((short) -6, msg.input().readByte() );
							}
							break;
					}
					// hideLoading runs after every sub-code, including unknown sub-codes and
					// unknown players.
					GameCanvas.hideLoading();
					break;
				}

				// handleServerEvent passes its failures through rethrowUnchecked, so they land in
				// this method's catch.
				case -6: {
					handleServerEvent(msg);
					GameCanvas.hideLoading();
					break;
				}

				// handleGameCommand calls hideLoading itself in the sub-codes that need it, so it
				// is not called here.
				case -7: {
					handleGameCommand(msg);
					break;
				}

				case -8: {
					handleSlotUpdate(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -9: {
					handleWorldSync(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -10: {
					handleEntityUpdate(msg);
					GameCanvas.hideLoading();
					break;
				}

				// loadMapState rebuilds the whole map and does not call hideLoading.
				case -11: {
					loadMapState(msg);
					break;
				}

				case -12: {
					GameCanvas.showMessage(msg.input().readUTF());
					break;
				}

				case -13: {
					handleChatMessage(msg);
					break;
				}

				// Menu prompt: the menu id is kept inside MenuCallback, which is the action of a
				// type 1 command shown with the title and flag.
				case -14: {
					byte menuId = msg.input().readByte();
					String title = msg.input().readUTF();
					byte flag = msg.input().readByte();
					GameCanvas.menu.showMenu(title, new Command((byte) 1, new MenuCallback(this, menuId)), flag);
					break;
				}

				case -15: {
					handleEntryList(msg);
					break;
				}

				case -16: {
					handleMessages(msg);
					break;
				}

				case -17: {
					handleNotices(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -18: {
					handleStore(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -19: {
					handleCalendar(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -20: {
					handleEntries(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -21: {
					handleNumberList(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -22: {
					handleTrade(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -23: {
					applyFlagUpdate(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -24: {
					readIndexedValues(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -25: {
					applyListUpdate(msg);
					break;
				}

				case -26: {
					applyStateUpdate(msg);
					break;
				}

				case -28:
					handleAnimalUpdate(msg);
					break;
					
				// Single-plot growth update. Only sub-code 1 is handled; it applies the same kind
				// 0 raise from stage 3 to 4 before setting the time left. hideLoading runs for any
				// sub-code.
				case -29: {
					switch ( msg.input().readByte() ) {
						case 1:
							byte cellIdx = msg.input().readByte();
							LevelManager.plots[cellIdx].crop.stage = msg.input().readByte();
							if ( Crop.kinds[LevelManager.plots[cellIdx].crop.typeId] == 0 && LevelManager.plots[cellIdx].crop.stage == 3 ) {
								LevelManager.plots[cellIdx].crop.stage = 4;
							}
							LevelManager.plots[cellIdx].crop.setTimeLeft(msg.input().readShort());
							GameScreen.getInstance().refreshCursor();
							break;
					}
					GameCanvas.hideLoading();
					break;
				}
					
				// Fishing states. Sub-codes 0 and 1 carry an optional player id: when the message
				// ends right after the sub-code, the id stays -1 and the change applies to the
				// local player.
				case -30: {
					int playerId;
					Player player;
					switch ( msg.input().readByte() ) {
						case 0:
							playerId = -1;
							if ( msg.input().available() > 0 ) {
								playerId = msg.input().readInt();
							}
							if ( playerId == -1 ) {
								// With no id the local player leaves the spot: fishingSpot -1 and
								// state 8, the same pair that sub-code 4 sets for a named player.
								Player.current().fishingSpot = -1;
								Player.current().state = 8;
							} else if ((player = GameScreen.findPlayerById(playerId)) != null) {
								player.fishingSpot = msg.input().readByte();
								// on the spot the rod is in hand: fire casts (no menu of an animal beside)
								if ( player == Player.current() ) {
									GameScreen.updateScreen();
								}
							}
							break;
						case 1:
							playerId = -1;
							if ( msg.input().available() > 0 ) {
								playerId = msg.input().readInt();
							}
							if ( playerId == -1 ) {
								Player.current().state = 8;
							} else if ((player = GameScreen.findPlayerById(playerId)) != null) {
								// Another player's fishing step plays effect -1.
								player.applyEffect((short) -1, (short) -1);
							}
							break;
						// Catch result. Other players switch to state 19 with timer and subState
						// reset, while the local player keeps its state. An image then floats 38
						// pixels above the player.
						case 2:
							player = GameScreen.findPlayerById(msg.input().readInt());
							if ( player == null ) {
								break;
							}
							if ( player != Player.current() ) {
								player.timer = 0;
								player.state = 19;
								player.subState = 0;
							}
							// A positive length is followed by that many image bytes, shown with
							// float code 6. A length of 0 or less brings no bytes, and the
							// built-in arrowLeftImage is shown with code 7 instead.
							short imageSize = msg.input().readShort();
							if ( imageSize > 0 ) {
								byte[] imageData = new byte[imageSize];
								msg.input().read(imageData);
								GameScreen.getInstance();
								GameScreen.addFloatImage(Image.createImage(imageData, 0, imageData.length), 6, player.x, player.y - 38, 0, -1);
							} else {
								GameScreen.getInstance();
								GameScreen.addFloatImage(GameResources.arrowLeftImage, 7, player.x, player.y - 38, 0, -1);
							}
							// An optional trailing text is shown as a message only when bytes
							// remain.
							if ( msg.input().available() > 0 ) {
								GameCanvas.showMessage(msg.input().readUTF());
							}
							break;
						case 3:
							// The local player enters state 18 with timer and subState reset; no
							// other fields are read.
							Player.current().state = 18;
							Player.current().timer = 0;
							Player.current().subState = 0;
							break;

						case 4:
							playerId = msg.input().readInt();
							player = GameScreen.findPlayerById(playerId);
							if ( player != null ) {
								player.fishingSpot = -1;
								player.state = 8;
							}
							break;
					}
					break;
				}

				// Name and password pair: the name is shown as the message, and the password
				// travels inside NameCallback, the action of its type 1 command.
				case -31: {
					String name = msg.input().readUTF();
					String pass = msg.input().readUTF();
					GameCanvas.showMessage(name, new Command((byte) 1, new NameCallback(this, pass)));
					break;
				}

				case -32: {
					handleTaskList(msg);
					break;
				}

				case -33: {
					loadStageData(msg);
					break;
				}

				case -34:
					handleUpgrade(msg);
					break;

				case -35:
					handleLottery(msg);
					break;

				case -36: {
					handleGameEvent(msg);
					break;
				}

				case -37: {
					readCaughtAnimals(msg);
					break;
				}
				case -38: {
					handleTextPacket(msg);
					break;
				}
				// Error with retry. When any bytes remain after the flag and text, nothing is
				// shown. Otherwise a dialog offers a type 1 LoginRetryCallback and a type 3
				// ActionCallback, both holding the flag.
				case -39: {
					byte flag = msg.input().readByte();
					String errMsg = msg.input().readUTF();
					if ( msg.input().available() > 0 ) {
						break;
					}
					GameCanvas.showDialog(errMsg, new Command((byte) 1, new LoginRetryCallback(this, flag)), new Command((byte) 3, new ActionCallback(this, flag)));
					break;
				}
				case -40: {
					handleFamily(msg);
					break;
				}

				case -42: {
					handleFamilyStorage(msg);
					break;
				}

				// Opens the change-password screen without reading the message body.
				case -44: {
					GameCanvas.hideLoading();
					GameScreen.getInstance().openChangePassword();
					break;
				}
				// Three texts. When the third is non-empty, it becomes a message whose type 1
				// command carries the first two in ServerInfoCallback. When it is empty, the first
				// two go straight to showNotice.
				case -45: {
					GameCanvas.hideLoading();
					String errMsg = msg.input().readUTF();
					String acceptMsg = msg.input().readUTF();
					String btnClose = msg.input().readUTF();
					if ( btnClose.length() > 0 ) {
						GameCanvas.showMessage(btnClose, new Command((byte) 1, new ServerInfoCallback(this, errMsg, acceptMsg)));
					} else {
						BackgroundPainter.showNotice(errMsg, acceptMsg);
					}
					break;
				}
				case -46: {
					readContactList(msg);
					break;
				}

				// Listed with no action so this type is swallowed instead of reaching the
				// fallback.
				case -47:
					break;

				// Effect id from the server, played on the player unless its state is 11, the
				// state that handleGameCommand sub-code 3 sets for team 0. The short is read only
				// after the player is found and passes the state check.
				case -52: {
					Player player;
					if ((player = GameScreen.findPlayerById(msg.input().readInt())) != null && player.state != 11) {
						player.applyEffect(msg.input().readShort(), (short) -1);
					}
					break;
				}
				// Scene resources: a count of index and image pairs stored into sceneImages, one
				// ignored byte, then a table of five unsigned bytes per row, each 0 to 255 and
				// stored as shorts. With a count of 0 or less nothing after the count is read, and
				// the table keeps its old contents.
				case -100: {
					byte imageCount = msg.input().readByte();
					if ( imageCount > 0 ) {
						int index = 0;
						byte imageIdx;
						while ( index < imageCount ) {
							imageIdx = msg.input().readByte();
							GameResources.sceneImages[imageIdx] = BackgroundPainter.readImage(msg);
							index++;
						}
						msg.input().readByte();
						// readCount supplies the row count of the table that follows.
						short entryCount = BackgroundPainter.readCount(msg.input());
						EffectDrawer.entries = new short[entryCount][5];
						index = 0;
						while ( index < entryCount ) {
							EffectDrawer.entries[index][0] = (short) msg.input().readUnsignedByte();
							EffectDrawer.entries[index][1] = (short) msg.input().readUnsignedByte();
							EffectDrawer.entries[index][2] = (short) msg.input().readUnsignedByte();
							EffectDrawer.entries[index][3] = (short) msg.input().readUnsignedByte();
							EffectDrawer.entries[index][4] = (short) msg.input().readUnsignedByte();
							index++;
						}
					}
					break;
				}

				// Server mode switch. 0 clears the fallback; 1 registers the game handler and
				// selects the first card game mode; 2 selects the second mode and registers
				// GamePacketHandler. The byte is stored in ServerManager.mode for any value,
				// including values with no case.
				case 21: {
					byte serverMode = msg.input().readByte();
					switch ( serverMode ) {
						case 0:
							fallback = null;
							break;
						case 1: {
							SessionState.registerGameHandler();
							ServerManager.selected = GameResources.cardGameModes[0];
							break;
						}
						case 2: {
							ServerManager.selected = GameResources.cardGameModes[1];
							GamePacketHandler.register();
							break;
						}

					}
					ServerManager.mode = serverMode;
					break;
				}
				// Only types with no case reach this branch; they go to the fallback listener when
				// one is set.
				default:
					if ( fallback != null ) {
						fallback.onMessage(msg);
					}
			}

		} catch ( Exception ex ) {
			// A failure is logged with the message type only. Fields written before the failing
			// read keep their new values, and the rest of the message is dropped.
			System.out.println("onMessage ERROR=" + msg.type);
			return;
		}
	}

    /**
     * Family storage. Sub-code 1 loads the whole storage, 0 resizes it, 4 applies slot changes, 5
     * removes an item by id, and 2 and 3 only dismiss the loading indicator. entryIds and
     * storageItems are kept parallel by slot index.
     */
    private static void handleFamilyStorage(NetMessage msg)
            throws IOException {
        switch (msg.input().readByte()) {
            case 0:
                GameCanvas.hideLoading();
                // keep the known ids and items, pad the new slots
                int[] oldIds = new int[GameScreen.entryIds.length];
                for (byte i = 0; i < oldIds.length; i++) {
                    oldIds[i] = GameScreen.entryIds[i];
                }
                byte slotCount = msg.input().readByte();
                GameScreen.entryIds = new int[slotCount];
                for (byte i = 0; i < slotCount; i++) {
                    if (i < oldIds.length) {
                        GameScreen.entryIds[i] = oldIds[i];
                    } else {
                        GameScreen.entryIds[i] = -1;
                    }
                }

                // All old cells except the last are carried over, so the copy is one shorter than
                // the old storage array.
                BaseItem[] oldItems = new BaseItem[GameScreen.storageItems.length - 1];
                for (byte i = 0; i < GameScreen.storageItems.length - 1; i++) {
                    oldItems[i] = GameScreen.storageItems[i];
                }
                // One extra trailing cell is added only for guild rank 2 while slotCount is below
                // maxStorageSlots. Example: 4 kept items, slotCount 6, rank 2, limit 10: the array
                // has 7 cells; indexes 0-3 hold the kept items and 4-6 empty SeedItems.
                if (Player.current().guildRank == 2 && slotCount < GameScreen.maxStorageSlots) {
                    GameScreen.storageItems = new BaseItem[slotCount + 1];
                } else {
                    GameScreen.storageItems = new BaseItem[slotCount];
                }
                for (byte i = 0; i < GameScreen.storageItems.length; i++) {
                    if (i < oldItems.length) {
                        GameScreen.storageItems[i] = oldItems[i];
                    } else {
                        GameScreen.storageItems[i] = new SeedItem();
                    }
                    // Every cell, kept or new, is placed again with layout kind 7 so positions
                    // follow the new indexes.
                    GameScreen.storageItems[i].place(
                                                    7,
                                                    GameScreen.panelX + 16,
                                                    GameScreen.originY + 25,
                                                    i);
                }

                // The old arrays are no longer referenced here, so gc is requested before the view
                // scrolls.
                System.gc();

                // Scrolls so the last row is visible and focuses the last cell, which is also
                // stored as the selected index.
                GameScreen.scrollToRow(GameScreen.storageItems.length, 2);

                Navigator.focus(
                                       GameScreen.selectedIndex = GameScreen.storageItems.length - 1);
                return;
            // Full load: contribution, storage limit and item count, then records until the
            // message ends. The array is sized as in sub-code 0 and filled with empty ItemCards
            // before the records overwrite their slots, so slots without a record show as empty.
            case 1:
                GameCanvas.hideLoading();
                GameScreen.contribution = msg.input().readInt();
                GameScreen.maxStorageSlots = msg.input().readByte();
                byte count = msg.input().readByte();
                GameScreen.entryIds = new int[count];
                if (count < GameScreen.maxStorageSlots
                    && Player.current().guildRank == 2) {
                    GameScreen.storageItems = new BaseItem[count + 1];
                } else {
                    GameScreen.storageItems = new BaseItem[count];
                }
                for (byte i = 0; i < GameScreen.storageItems.length; i++) {
                    GameScreen.storageItems[i] = new ItemCard();
                    GameScreen.storageItems[i].place(
                                                    7,
                                                    GameScreen.panelX + 16,
                                                    GameScreen.originY + 25,
                                                    i);
                }
                // Each record is a slot index, an item type, an entry id, an instance id, then the
                // fields for that type.
                while (msg.input().available() > 0) {

                    byte idx = msg.input().readByte();
                    byte type = msg.input().readByte();

                    {
                        GameScreen.entryIds[idx] = -1;
                        GameScreen.entryIds[idx] = msg.input().readInt(); // id
                    }
                    int instanceId = msg.input().readInt();

                    // Type numbering: 0 ItemCard, 1 SeedItem, 2 TextItemCell, 3 SimpleItem, 4
                    // PurchaseItemCell, 6 ListItemView. The other item lists in this class use the
                    // same numbers for these classes.
                    switch (type) {
                        case 0:
                            GameScreen.storageItems[idx] = new ItemCard(
                                                                 msg.input().readShort(),
                                                                 msg.input().readShort(),
                                                                 msg.input().readUTF(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readUTF(),
                                                                 msg.input().readShort(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readBoolean());
                            break;
                        case 1:
                            GameScreen.storageItems[idx] = new SeedItem(
                                                                     msg.input().readShort(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readShort(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readBoolean());
                            break;
                        case 2:
                            GameScreen.storageItems[idx] = new TextItemCell(
                                                                     msg.input().readShort(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readBoolean(),
                                                                     BackgroundPainter.readImage(msg));
                            break;
                        case 3:
                            GameScreen.storageItems[idx] = new SimpleItem(
                                                                       msg.input().readShort(),
                                                                       msg.input().readUTF(),
                                                                       msg.input().readUTF(),
                                                                       msg.input().readByte(),
                                                                       msg.input().readByte(),
                                                                       msg.input().readBoolean());
                            break;
                        case 4:
                            GameScreen.storageItems[idx] = new PurchaseItemCell(
                                                                         msg.input().readShort(),
                                                                         msg.input().readUTF(),
                                                                         msg.input().readByte(),
                                                                         msg.input().readUTF(),
                                                                         msg.input().readByte(),
                                                                         msg.input().readByte(),
                                                                         msg.input().readBoolean(),
                                                                         BackgroundPainter.readImage(msg));
                            // A rank of 8 adds an expiry short after the image; other ranks have
                            // no expiry field.
                            if (((PurchaseItemCell) GameScreen.storageItems[idx]).rank == 8) {
                                ((PurchaseItemCell) GameScreen.storageItems[idx]).expiry = msg.input().readShort();
                            }
                            break;
                        case 6:
                            GameScreen.storageItems[idx] = new ListItemView(
                                                                     msg.input().readShort(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readBoolean(),
                                                                     BackgroundPainter.readImage(msg));
                            break;
                        default:
                            break;
                    }
                    // Stored items get slot 2 and the record's instance id before being placed at
                    // their index.
                    GameScreen.storageItems[idx].slot = 2;
                    GameScreen.storageItems[idx].instanceId = instanceId;
                    GameScreen.storageItems[idx].place(
                                                      7,
                                                      GameScreen.panelX + 16,
                                                      GameScreen.originY + 25,
                                                      idx);
                }

                GameScreen.getInstance().openStorageView();
                return;
            // Sub-codes 2 and 3 carry no data beyond dismissing the loading indicator.
            case 2:
                GameCanvas.hideLoading();
                return;
            case 3:
                GameCanvas.hideLoading();
                return;
            // Slot changes without a full reload, read until the message ends. This sub-code does
            // not call hideLoading.
            case 4:
                while (msg.input().available() > 0) {

                    byte idx = msg.input().readByte();
                    byte type = msg.input().readByte();

                    // a type of -1 empties the slot
                    if (type == -1) {
                        // remove empties the cell in place and its entry id is reset to -1. No
                        // further fields are read for this record.
                        GameScreen.storageItems[idx].remove();
                        GameScreen.entryIds[idx] = -1;
                        continue;
                    }

                    // Non-empty records use the same layout as in sub-code 1.
                    GameScreen.entryIds[idx] = msg.input().readInt();
                    int instanceId = msg.input().readInt();

                    switch (type) {
                        case 0:
                            GameScreen.storageItems[idx] = new ItemCard(
                                                                 msg.input().readShort(),
                                                                 msg.input().readShort(),
                                                                 msg.input().readUTF(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readUTF(),
                                                                 msg.input().readShort(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readBoolean());
                            break;
                        case 1:
                            GameScreen.storageItems[idx] = new SeedItem(
                                                                     msg.input().readShort(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readShort(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readBoolean());
                            break;
                        case 2:
                            GameScreen.storageItems[idx] = new TextItemCell(
                                                                     msg.input().readShort(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readBoolean(),
                                                                     BackgroundPainter.readImage(msg));
                            break;
                        case 3:
                            GameScreen.storageItems[idx] = new SimpleItem(
                                                                       msg.input().readShort(),
                                                                       msg.input().readUTF(),
                                                                       msg.input().readUTF(),
                                                                       msg.input().readByte(),
                                                                       msg.input().readByte(),
                                                                       msg.input().readBoolean());
                            break;
                        case 4:
                            GameScreen.storageItems[idx] = new PurchaseItemCell(
                                                                         msg.input().readShort(),
                                                                         msg.input().readUTF(),
                                                                         msg.input().readByte(),
                                                                         msg.input().readUTF(),
                                                                         msg.input().readByte(),
                                                                         msg.input().readByte(),
                                                                         msg.input().readBoolean(),
                                                                         BackgroundPainter.readImage(msg));
                            if (((PurchaseItemCell) GameScreen.storageItems[idx]).rank == 8) {
                                ((PurchaseItemCell) GameScreen.storageItems[idx]).expiry = msg.input().readShort();
                            }
                            break;
                        case 6:
                            GameScreen.storageItems[idx] = new ListItemView(
                                                                     msg.input().readShort(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readBoolean(),
                                                                     BackgroundPainter.readImage(msg));
                            break;
                        default:
                            break;
                    }
                    GameScreen.storageItems[idx].slot = 2;
                    GameScreen.storageItems[idx].instanceId = instanceId;
                    GameScreen.storageItems[idx].place(
                                                      7,
                                                      GameScreen.panelX + 16,
                                                      GameScreen.originY + 25,
                                                      idx);
                }

                return;
            // Removes the item whose entry id matches, clears any pending dialog and stops at the
            // first match. With no match nothing changes.
            case 5:
                GameCanvas.hideLoading();
                int id = msg.input().readInt();
                for (byte i = 0; i < GameScreen.entryIds.length; i++) {

                    if (GameScreen.entryIds[i] == id) {
                        GameScreen.storageItems[i].remove();
                        GameScreen.getInstance().pendingDialog = null;
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Family data. hideLoading runs first, so it covers every sub-code, including the ones that
     * end early.
     */
    private static void handleFamily(NetMessage msg)
            throws IOException {
        GameCanvas.hideLoading();
        switch (msg.input().readByte()) {
            // With a body, updates a known player's name, level and guild rank; these fields are
            // read only when the player is found. If that player is the local player at rank 2, a
            // fixed message is shown. With no body, the create-family screen opens.
            case 0:
                if (msg.input().available() > 0) {
                    int playerId = msg.input().readInt();
                    Player player = GameScreen.findPlayerById(playerId);
                    if (player != null) {
                        player.name = msg.input().readUTF();
                        player.level = msg.input().readByte();
                        player.guildRank = msg.input().readByte();
                    }
                    if (player == Player.current()
                        && player.guildRank == 2) {
                        GameCanvas
                                .showMessage("Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 t\u1ea1o FAM th\u00e0nh c\u00f4ng");
                        return;
                    }
                } else {
                    GameScreen.getInstance().openCreateFamily();
                }

                break;
            // Candidate list: RankEntry records of id, name and a byte until the message ends,
            // with the third constructor argument fixed at 0.
            case 1:
                GameScreen.choices = new Vector<>();
                while (msg.input().available() > 0) {
                    GameScreen.choices.addElement(new RankEntry(
                                                                  msg.input().readInt(),
                                                                  msg.input().readUTF(),
                                                                  (byte) 0,
                                                                  msg.input().readByte()));
                }
                GameScreen.getInstance().openEntryList();
                break;
            // Member list: the first byte is kept as text, then contribution, then member records.
            // The byte is finally combined with the member count as count/byte, so 7 members and a
            // byte of 20 show 7/20.
            case 2:
                GameScreen.choices = new Vector<>();
                GameScreen.currentText = new StringBuffer().append(msg.input().readByte()).toString();
                GameScreen.contribution = msg.input().readInt();
                while (msg.input().available() > 0) {
                    GameScreen.choices.addElement(new Location(
                                                                 msg.input().readUTF(),
                                                                 msg.input().readInt(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readBoolean(),
                                                                 msg.input().readBoolean(),
                                                                 msg.input().readInt()));
                }

                GameScreen.currentText = new StringBuffer().append(GameScreen.choices.size()).append("/").append(GameScreen.currentText).toString();
                GameScreen.getInstance().openFamilyMembers();
                break;
            // Removes the member with this id. If the selection now points past the end, it moves
            // to the new last index, which is -1 when the list is empty.
            case 3:
                int id = msg.input().readInt();
                for (int i = 0; i < GameScreen.choices.size(); i++) {
                    Location location = (Location) GameScreen.choices.elementAt(i);
                    if (location.id == id) {
                        GameScreen.choices.removeElementAt(i);
                        break;
                    }
                }
                if (GameScreen.selectedIndex >= GameScreen.choices.size()) {
                    GameScreen.selectedIndex = GameScreen.choices.size() - 1;
                }
                break;
            // Updates the chat permission and rank of the matching member. For an unknown id those
            // two fields stay unread.
            case 4:
                id = msg.input().readInt();
                for (int i = 0; i < GameScreen.choices.size(); i++) {
                    Location location = (Location) GameScreen.choices.elementAt(i);
                    if (location.id == id) {
                        location.canChat = msg.input().readBoolean();
                        location.rank = msg.input().readByte();
                        break;
                    }
                }
                break;
            // Notice text wrapped at width 140, then GuideEntry records of id and title until the
            // message ends.
            case 5:
                GameScreen.getInstance().detailLines = TextRenderer.wrapText(
                        msg.input().readUTF(), 140);
                GameScreen.choices = new Vector<>();
                while (msg.input().available() > 0) {
                    GameScreen.choices.addElement(new GuideEntry(
                                                                   msg.input().readInt(), msg.input().readUTF()));
                }
                GameScreen.getInstance().openNotices();
                break;
            // Replaces only the notice text and keeps the current list.
            case 7:
                GameScreen.getInstance().detailLines = TextRenderer.wrapText(
                        msg.input().readUTF(), 140);
                break;
            // Two old map object ids are merged into a new one. The first map object whose id
            // equals either old id takes the new id, and the loop stops. Ids below 200 get their
            // image loaded from the item archive when not cached yet.
            case 8:
                short firstOldId = msg.input().readShort();
                short secondOldId = msg.input().readShort();
                short newId = msg.input().readShort();

                for (int i = 0; i < LevelManager.mapObjects.length; i++) {
                    if (LevelManager.mapObjects[i].id == secondOldId
                        || LevelManager.mapObjects[i].id == firstOldId) {
                        LevelManager.mapObjects[i].id = newId;
                        if (LevelManager.mapObjects[i].id < 200
                            && ItemImages.images[newId] == null) {
                            ResourceArchive archive = new ResourceArchive("/data/item.an");
                            ItemImages.images[newId] = archive.load(String.valueOf(newId));
                        }
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Long text or guide list. On true the text is split on newlines, each paragraph is wrapped to
     * screenWidth - 40 and flattened into detailLines, scrolling starts at the top, and a type 3
     * ResultListener command is set. On false every remaining string becomes a GuideEntry with id
     * 0 and the guide opens.
     */
    private void handleTextPacket(NetMessage msg)
            throws IOException {
        GameCanvas.hideLoading();

        if (msg.input().readBoolean()) {
            GameScreen.getInstance().showingDetail = true;
            String[] paragraphs = TextRenderer.split(
                                            msg.input().readUTF(), "\n");
            Vector lines = new Vector<>();
            for (byte i = 0; i < paragraphs.length; i++) {
                String[] wrapped = TextRenderer.wrapText(paragraphs[i], GameScreen.screenWidth - 40);
                for (byte j = 0; j < wrapped.length; j++) {
                    lines.addElement(wrapped[j]);
                }
            }
            // The lines are counted in the vector first, then copied into an array of exactly that
            // size.
            GameScreen.getInstance().detailLines = new String[lines.size()];
            for (byte i = 0; i < lines.size(); i++) {
                GameScreen.getInstance().detailLines[i] = lines.elementAt(i).toString();
            }
            Navigator.setup(
                                     GameScreen.getInstance().detailLines.length,
                                     15, GameScreen.screenHeight - 60);
            Navigator.offset = 0;
            GameScreen.getInstance().leftCommand = null;
            GameScreen.getInstance().rightCommand = new Command(
                                                                 (byte) 3,
                                                                 new ResultListener(this));
        } else {
            GameScreen.getInstance().entries.removeAllElements();
            while (msg.input().available() > 0) {
                GameScreen.getInstance().entries.addElement(new GuideEntry(0,
                                                                           msg.input().readUTF()));
            }
            GameScreen.getInstance().openGuide();
        }
    }

    /**
     * Replaces the local player's caught animals. Each boss gets a random tile position (random(2,
     * 19), random(12, 18)), either a finished flag or a remaining time, mode 7 and kind 6, and is
     * added to activeSprites.
     */
    private static void readCaughtAnimals(NetMessage msg)
            throws IOException {
        Player.current().bosses = new Vector<>();
        byte count = msg.input().readByte();
        for (byte i = 0; i < count; i++) {
            Boss boss = new Boss(msg.input().readUTF(), msg.input().readByte(),
                              msg.input().readByte(), BackgroundPainter.random(2, 19),
                              BackgroundPainter.random(12, 18));

            if (msg.input().readBoolean()) {
                boss.finished = true;
            } else {
                boss.setRemainingTime(msg.input().readShort());
            }
            boss.mode = 7;
            boss.kind = 6;
            Player.current().bosses.addElement(boss);
            GameScreen.activeSprites.addElement(boss);
        }
    }

    /**
     * Pet and battle events. IOException is not declared here, so any Throwable is passed through
     * rethrowUnchecked and an Exception ends in onMessage's catch.
     */
    private void handleGameEvent(NetMessage msg) {
        try {
            switch (msg.input().readByte()) {
                case 0:
                    // Wild animals: each record of name, type and level is spawned random(1, 3)
                    // times at random tiles, and every copy is added to both wildAnimals and
                    // activeSprites.
                    GameScreen.wildAnimals = new Vector<>();
                    while (msg.input().available() > 0) {
                        String name = msg.input().readUTF();
                        byte type = msg.input().readByte();
                        byte level = msg.input().readByte();
                        int count = BackgroundPainter.random(1, 3);
                        for (byte i = 0; i < count; i++) {
                            GameScreen.wildAnimals.addElement(new Boss(name,
                                                                         type,
                                                                         level,
                                                                         BackgroundPainter.random(2, 33),
                                                                         BackgroundPainter.random(2, 23)));
                            GameScreen.activeSprites.addElement(GameScreen.wildAnimals.lastElement());
                        }
                    }
                    break;
                // Dialog panel at a tile position scaled by 24, with a short value, followed by a
                // confirm whose type 1 command uses FeedListener.
                case 1:
                    GameScreen.dialogPanel = new DialogPanel(
                                                             BackgroundPainter.readImage(msg),
                                                             msg.input().readByte() * 24,
                                                             msg.input().readByte() * 24,
                                                             msg.input().readShort());
                    GameScreen.activeSprites.addElement(GameScreen.dialogPanel);
                    GameCanvas.showConfirm(
                                           GameResources.petFoodMessage,
                                           new Command(
                                                       (byte) 1,
                                                       new FeedListener(this)));

                    break;
                // Clears the map state first. Without a dialog panel the rest is not read.
                // Otherwise a positive length brings image bytes, while 0 or less brings an image
                // offset and drops the image.
                case 2:
                    GameScreen.getInstance().clearMapState();
                    GameCanvas.hideLoading();
                    if (GameScreen.dialogPanel == null) {
                        return;
                    }
                    short size;
                    if ((size = msg.input().readShort()) > 0) {

                        byte[] imageData = new byte[size];
                        msg.input().read(imageData);
                        GameScreen.dialogPanel.image = Image.createImage(
                                                                         imageData,
                                                                         0,
                                                                         imageData.length);
                    } else {
                        GameScreen.dialogPanel.imageOffset = msg.input().readShort();
                        GameScreen.dialogPanel.image = null;
                    }
                    break;
                // Builds the same panel without the confirm. The image part of sub-code 2 follows
                // only when bytes remain.
                case 3:
                    GameScreen.dialogPanel = new DialogPanel(BackgroundPainter.readImage(msg),
                                                             msg.input().readByte() * 24,
                                                             msg.input().readByte() * 24,
                                                             msg.input().readShort());
                    if (msg.input().available() > 0) {
                        if ((size = msg.input().readShort()) > 0) {

                            byte[] imageData = new byte[size];
                            msg.input().read(imageData);
                            GameScreen.dialogPanel.image = Image.createImage(
                                                                             imageData,
                                                                             0,
                                                                             imageData.length);
                        } else {
                            GameScreen.dialogPanel.imageOffset = msg.input().readShort();
                            GameScreen.dialogPanel.image = null;
                        }
                    }
                    GameScreen.activeSprites.addElement(GameScreen.dialogPanel);
                    break;
                // A boss named after the local player with kind 6 and mode 5; its last three
                // constructor arguments come from three bytes.
                case 4:
                    GameScreen.boss = new Boss(Player.current().name,
                                                     (byte) 0,
                                                     msg.input().readByte(),
                                                     msg.input().readByte(),
                                                     msg.input().readByte());

                    GameScreen.boss.kind = 6;
                    GameScreen.boss.mode = 5;
                    GameScreen.activeSprites.addElement(GameScreen.boss);
                    break;
                case 5:
                    GameCanvas.hideLoading();
                    byte slot = msg.input().readByte();
                    // -2 releases the held boss
                    if (slot == -2) {
                        // Only in mode 4 does the held boss go back to the caught list with mode 7
                        // and into the sprites; the list is created on first use.
                        if (LevelManager.mode == 4) {
                            if (Player.current().bosses == null) {
                                Player.current().bosses = new Vector<>();
                            }
                            Player.current().heldBoss.mode = 7;
                            Player.current().bosses.addElement(Player.current().heldBoss);

                            GameScreen.activeSprites.addElement(Player.current().bosses.lastElement());
                        }
                        // In every mode the held boss leaves the sprites, the target resets and
                        // heldBoss is cleared.
                        GameScreen.activeSprites.removeElement(Player.current().heldBoss);
                        GameScreen.selectTarget(0);
                        Player.current().heldBoss = null;
                        return;
                    }

                    // Other slots resolve through recordAt. -1 clears the held boss, 100 keeps the
                    // caught list as is, and any other value removes that list index. The boss's
                    // kind becomes 0 and it leaves the sprites.
                    Boss boss = GameScreen.recordAt(slot);
                    boss.kind = 0;
                    if (slot == -1) {
                        Player.current().heldBoss = null;
                    } else if (slot != 100) {
                        Player.current().bosses.removeElementAt(slot);
                    }
                    GameScreen.activeSprites.removeElement(boss);
                    GameScreen.selectTarget(0);

                    break;

                // Battle result, scene byte first. If requirements[1][0] is not -100, the
                // remaining bytes fill requirements[1] from index 0; otherwise only
                // requirements[1][1] is set. Scene 0, 1 or 2 then shows the won, retry or lost
                // message with its listener.
                case 6:
                    byte scene = msg.input().readByte();
                    if (GameScreen.getInstance().requirements[1][0] != -100) {
                        int i = 0;
                        while (msg.input().available() > 0) {
                            GameScreen.getInstance().requirements[1][i++] = msg.input().readByte();
                        }
                    } else {
                        GameScreen.getInstance().requirements[1][1] = msg.input().readByte();
                    }
                    switch (scene) {
                        case 0:
                            GameCanvas.showMessage(
                                                   GameResources.battleWonMessage,
                                                   new Command(
                                                               (byte) 1,
                                                               new WinListener(this)));
                            break;
                        case 1:
                            GameCanvas.showMessage(
                                                   GameResources.battleRetryMessage,
                                                   new Command(
                                                               (byte) 1,
                                                               new RetryListener(this)));
                            break;
                        case 2:
                            GameCanvas.showMessage(
                                                   GameResources.battleLostMessage,
                                                   new Command(
                                                               (byte) 1,
                                                               new LostListener(this)));
                            break;
                        default:
                            break;
                    }
                    break;
                // Restarts a boss's timer: finished is cleared and a new remaining time is set.
                case 7:
                    boss = GameScreen.recordAt(msg.input().readByte());
                    boss.finished = false;
                    boss.setRemainingTime(msg.input().readShort());
                    GameCanvas.hideLoading();
                    break;
                // A remaining time when bytes remain; otherwise the boss is marked finished.
                case 8:
                    boss = GameScreen.recordAt(msg.input().readByte());
                    if (msg.input().available() > 0) {
                        boss.setRemainingTime(msg.input().readShort());
                    } else {
                        boss.finished = true;

                    }
                    break;
                // Takes the caught boss at bossIndex into the hand. A boss already held is first
                // returned as a fresh copy with mode 7, limit and price 2, kind 6, ownerId -1, no
                // image and not selected.
                case 9:
                    byte bossIndex = msg.input().readByte();
                    if (Player.current().heldBoss != null) {
                        // put the currently held boss back into the list
                        GameScreen.activeSprites.removeElement(Player.current().heldBoss);
                        boss = new Boss();
                        boss.copyFrom(Player.current().heldBoss);
                        boss.mode = 7;
                        boss.limit = 2;
                        boss.price = 2;
                        boss.kind = 6;
                        boss.ownerId = -1;
                        boss.image = null;
                        boss.selected = false;
                        Player.current().bosses.addElement(boss);
                        GameScreen.activeSprites.addElement(boss);

                    } else if (Player.current().heldBoss == null) {
                        Player.current().heldBoss = new Boss();

                    }
                    // The held boss copies the list entry, and appending the returned boss at the
                    // end leaves bossIndex pointing at the same entry. It becomes mode 6 with
                    // behavior 6 and the local owner, then the entry leaves the sprites and the
                    // list.
                    Player.current().heldBoss.copyFrom((Boss) Player.current().bosses.elementAt(bossIndex));
                    Player.current().heldBoss.behavior = 6;
                    Player.current().heldBoss.mode = 6;
                    Player.current().heldBoss.owner = Player.current();
                    Player.current().heldBoss.ownerId = -1;
                    Player.current().heldBoss.image = null;
                    Player.current().heldBoss.selected = false;
                    GameScreen.activeSprites.addElement(Player.current().heldBoss);
                    GameScreen.activeSprites.removeElement((Boss) Player.current().bosses.elementAt(bossIndex));
                    Player.current().bosses.removeElementAt(bossIndex);
                    // setPrice receives the short from the message; price and limit are then both
                    // set from the player's money.
                    Player.current().heldBoss.setPrice(msg.input().readShort());
                    Player.current().heldBoss.price = Player.current().money;
                    Player.current().heldBoss.limit = Player.current().money;

                    GameCanvas.hideLoading();
                    break;
                // A positive first short is a price update and ends the event. Otherwise the held
                // boss goes to mode 4 and behavior 0. A second short of 0 is followed by an owner
                // id; any other value is followed by that many image bytes.
                case 10:
                    size = msg.input().readShort();
                    if (size > 0) {
                        Player.current().heldBoss.setPrice(size);
                        return;
                    }
                    Player.current().heldBoss.mode = 4;
                    Player.current().heldBoss.behavior = 0;

                    size = msg.input().readShort();

                    if (size == 0) {
                        Player.current().heldBoss.ownerId = msg.input().readShort();
                        return;
                    }

                    byte[] data = new byte[size];
                    msg.input().read(data);
                    Player.current().heldBoss.image = Image.createImage(data, 0, data.length);

                    break;
                // Price update that also deselects the held boss.
                case 11:
                    Player.current().heldBoss.setPrice(msg.input().readShort());
                    Player.current().heldBoss.selected = false;
                    GameCanvas.hideLoading();
                    break;
                default:
                    break;
            }
        } catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
    }

    /**
     * Deposit options: a counted list of string pairs into choices, a header text, then card
     * records until the message ends, before the deposit panel opens at 0.
     */
    private static void readContactList(NetMessage msg)
            throws IOException {
        GameScreen.choices = new Vector<>();
        byte count = msg.input().readByte();
        for (byte i = 0; i < count; i++) {
            GameScreen.choices.addElement(new String[]{
                                          msg.input().readUTF(),
                                          msg.input().readUTF()});
        }
        GameScreen.getInstance().entries.removeAllElements();
        GameScreen.currentText = msg.input().readUTF();
        while (msg.input().available() > 0) {
            String[] card = new String[4];
            card[0] = msg.input().readUTF();
            card[1] = msg.input().readUTF();
            // Records whose second string is not card carry a third string, and a fixed
            // instruction line is built from the second and third. card records keep only two
            // fields and leave the other two null.
            if (card[1].compareTo("card") != 0) {
                card[2] = msg.input().readUTF();
                card[3] = new StringBuffer()
                        .append("Ho\u1eb7c so\u1ea1n tay: ")
                        .append(card[1])
                        .append(" g\u1eedi \u0111\u1ebfn \u0111\u1ea7u s\u1ed1 ")
                        .append(card[2]).toString();
            }
            GameScreen.getInstance().entries.addElement(card);

        }
        GameScreen.getInstance().openDepositPanel(0);
        GameCanvas.hideLoading();
    }

    /**
     * Lottery. Sub-code 0 sets the tab, the second detail line and one image entry per remaining
     * image, then appends one entry with no image and opens the view. Sub-code 1 writes the first
     * detail line, so it needs a detailLines array of at least two lines, as sub-code 0 creates.
     */
    private static void handleLottery(NetMessage msg)
            throws IOException {
        switch (msg.input().readByte()) {
            case 0:
                GameScreen.tabIndex = msg.input().readByte();
                GameScreen.getInstance().detailLines = new String[2];
                GameScreen.getInstance().detailLines[1] = msg.input().readUTF();
                GameScreen.getInstance().entries.removeAllElements();
                while (msg.input().available() > 0) {
                    TicketItem info = new TicketItem();
                    info.mode = 0;
                    info.image = BackgroundPainter.readImage(msg);
                    GameScreen.getInstance().entries.addElement(info);
                }
                // trailing entry without an image
                TicketItem info = new TicketItem();
                info.mode = 0;
                info.image = null;
                GameScreen.getInstance().entries.addElement(info);
                GameScreen.getInstance().openLottery();
                GameCanvas.hideLoading();
                break;
            case 1:
                GameScreen.getInstance().detailLines[0] = msg.input().readUTF();
                // The result also stores flagB, sets flagC to 1, removes both soft commands and
                // resets scrolling.
                GameScreen.flagB = msg.input().readByte();
                GameScreen.flagC = 1;
                GameScreen.getInstance().leftCommand = null;
                GameScreen.getInstance().rightCommand = null;
                Navigator.offset = 0;
                GameCanvas.hideLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Upgrade flow. Sub-code 0 lists names and asks for confirmation, 1 shows the cost sheet, and
     * 2 applies a successful upgrade.
     */
    private void handleUpgrade(NetMessage msg) throws IOException {
        switch (msg.input().readByte()) {
            case 0:
                // Each remaining string becomes a server list name. The dialog's type 1 and type 3
                // commands are bound to ServerListConfirmAction and ServerListCancelAction.
                ServerListScreen.serverNames = new Vector<String>();
                while (msg.input().available() > 0) {
                    ServerListScreen.serverNames.addElement(msg.input().readUTF());
                }

                ServerListScreen.showDialog(GameResources.successRateLabel, null, new Command((byte) 1,
                        new ServerListConfirmAction(this)), new Command((byte) 3, new ServerListCancelAction(this)));
                GameCanvas.hideLoading();
                break;
            // Five lines in fixed order, each a GameResources label plus a server string wrapped
            // to 170. Each wrapped array is stored as a single entry.
            case 1:
                GameScreen.getInstance().entries.removeAllElements();
                String line = GameResources.successRate + msg.input().readUTF();
                GameScreen.getInstance().entries.addElement(TextRenderer.wrapText(line, 170));
                line = GameResources.materials + msg.input().readUTF();
                GameScreen.getInstance().entries.addElement(TextRenderer.wrapText(line, 170));
                line = GameResources.fee + msg.input().readUTF();
                GameScreen.getInstance().entries.addElement(TextRenderer.wrapText(line, 170));
                line = GameResources.permanentRate + msg.input().readUTF();
                GameScreen.getInstance().entries.addElement(TextRenderer.wrapText(line, 170));

                line = GameResources.statAfterUpgrade + msg.input().readUTF();
                GameScreen.getInstance().entries.addElement(TextRenderer.wrapText(line, 170));

                // Trailing bytes add the keep-material line, and detailLines becomes the none
                // label followed by the server string.
                if (msg.input().available() > 0) {
                    line = GameResources.keepMaterialOnFail;
                    GameScreen.getInstance().entries.addElement(TextRenderer.wrapText(line, 170));
                    GameScreen.getInstance().detailLines = new String[]{GameResources.none, msg.input().readUTF()};
                }

                GameScreen.getInstance().enterConfirmMode();
                GameCanvas.hideLoading();
                break;

            case 2: {
                byte slot = msg.input().readByte();

                // Indices from 100 up address the rune slots
                if (slot >= 100) {
                    // Example: 102 addresses itemCards[2], whose stars go up by one; an upgraded
                    // bag slot keeps its stars.
                    slot -= 100;
                    GameScreen.itemCards[slot].value = msg.input().readShort();
                    GameScreen.itemCards[slot].descLines = TextRenderer.wrapText(msg.input().readUTF(), GameScreen.panelWidth - 40);

                    GameScreen.itemCards[slot].stars++;
                } else {
                    ((ItemCard) GameScreen.items[slot]).value = msg.input().readShort();
                    ((ItemCard) GameScreen.items[slot]).descLines = TextRenderer.wrapText(msg.input().readUTF(), GameScreen.panelWidth - 40);
                }

                // A success message is shown for either target; this sub-code does not call
                // hideLoading.
                GameCanvas.showMessage(GameResources.upgradeSuccess);
            }
        }
    }

    /**
     * Alternate farm load for type -33: grow table, plots, plot states and the farm item, with no
     * world name, flags or actors. Plots start at tile row 5 with no gap rows, and the hammer
     * appears below 36 plots.
     */
    private void loadStageData(NetMessage msg)
            throws IOException {
        int typeCount = Crop.growTimes.length;

        byte plantId;
        for (byte type = 0; type < typeCount; type++) {
            Crop.growTimes[type] = null;
            Crop.images[type] = null;


        }

        System.gc();

        GameScreen.currentWorldId = msg.input().readInt();



        // Modes 0, 4 and 6 get a type 7 WorldSwitchAction only on a foreign world and leave
        // leftCommand unchanged at home. Modes 7, 8 and 9 get a type 3 SpecialModeAction.
        if ((LevelManager.mode == 0) || (LevelManager.mode == 4) || (LevelManager.mode == 6)) {
            if (GameScreen.currentWorldId != Player.current().id) {
                GameScreen.getInstance().leftCommand = new Command((byte) 7, new WorldSwitchAction(this));
            }
        } else if ((LevelManager.mode == 7) || (LevelManager.mode == 8) || (LevelManager.mode == 9)) {
            GameScreen.getInstance().leftCommand = new Command((byte) 3, new SpecialModeAction(this));
        }

        // Crop type records as in the -2 load, with the third value stored one higher.
        int quantity = msg.input().readByte();
        for (byte i = 0; i < quantity; i++) {
            plantId = msg.input().readByte();
            Crop.growTimes[plantId] = new short[3];
            for (byte j = 0; j < 3; j++) {
                Crop.growTimes[plantId][j] = msg.input().readShort();
            }
            Crop.growTimes[plantId][2]++;
            Crop.kinds[plantId] = msg.input().readByte();
        }
        quantity = msg.input().readByte();
        LevelManager.plots = new Plot[quantity];
        int row, column;
        // Plot i sits at column i mod 6 + 3 and row i div 6 + 5: i = 13 gives tile 4,7.
        for (byte i = 0; i < quantity; i++) {
            row = i / 6;
            column = i % 6;
            LevelManager.plots[i] = new Plot(column + 3, row + 5);
            LevelManager.addTile(column + 3, row + 5);
        }
        // Fewer than 36 plots: add the guest placeholder
        if (quantity < 36) {
            // Same hammer setup as in the -2 load, with 36 as the threshold instead of 108.
            LevelManager.hammer = new ActionFactory((short) -100, (byte) 0, (byte) 0);
            LevelManager.hammer.state = 10;
            LevelManager.placeHammer(quantity);

            GameScreen.activeSprites.addElement(LevelManager.hammer);
        }

        // Plot records use the same layout as in the -2 load; only soilState 1 carries more
        // fields.
        for (short i = 0; i < quantity; i++) {
            LevelManager.plots[i].soilState = msg.input().readByte();

            if (LevelManager.plots[i].soilState == 1) {
                LevelManager.plots[i].dry = msg.input().readBoolean();
                if (!LevelManager.plots[i].dry) {
                    short timer = msg.input().readShort();
                    if (timer != 0) {
                        LevelManager.plots[i].setTimer(timer);


                    }

                }
                LevelManager.plots[i].crop = new Crop(msg.input().readByte());
                if (LevelManager.plots[i].crop.typeId > -1) {
                    int k;
                    if (Crop.images[LevelManager.plots[i].crop.typeId] == null) {
                        Crop.images[LevelManager.plots[i].crop.typeId] = new Image[3];
                        if (Crop.kinds[LevelManager.plots[i].crop.typeId] == 1) {
                            for (k = 0; k < 3; k++) {
                                Crop.images[LevelManager.plots[i].crop.typeId][k] = GameResources.seedIcons[k];

                            }
                        } else {
                            for (k = 0; k < 3; k++) {
                                Crop.images[LevelManager.plots[i].crop.typeId][k] = GameResources.caytrongArchive.load(new StringBuffer().append(LevelManager.plots[i].crop.typeId).append(k).toString());

                            }
                        }
                    }
                    LevelManager.plots[i].crop.name = msg.input().readUTF();

                    LevelManager.plots[i].crop.stage = msg.input().readByte();
                    if (Crop.kinds[LevelManager.plots[i].crop.typeId] == 1) {
                        // Kind 1 crops flag their cell; other kinds raise stage 3 to 4.
                        GameScreen.setCellFlags(i, (byte) i);

                    } else if (LevelManager.plots[i].crop.stage == 3) {
                        LevelManager.plots[i].crop.stage = 4;

                    }

                    LevelManager.plots[i].crop.boosted = msg.input().readByte() != 0;

                    LevelManager.plots[i].crop.marked = msg.input().readBoolean();
                    if (LevelManager.plots[i].crop.marked) {
                        LevelManager.plots[i].crop.setMarkPosition(LevelManager.plots[i].cellX, LevelManager.plots[i].cellY);
                    }

                    LevelManager.plots[i].crop.setTimeLeft(msg.input().readShort());

                }
            }
        }

        // Purchase cell
        LevelManager.purchaseCell = new PurchaseItemCell(msg.input().readByte(), msg.input().readUTF(), (byte) 0, msg.input().readUTF(), (byte) 0,
                (byte) 1, false, BackgroundPainter.readImage(msg));

        // Same position as in the -2 load.
        LevelManager.purchaseCell.x = GameScreen.screenWidth - 12;
        LevelManager.purchaseCell.y = GameScreen.topMargin + 55;
    }

    /**
     * Task board: 0 closes the list, 1 clears one task's id to -1, and 2 builds the board.
     */
    private static void handleTaskList(NetMessage msg)
            throws IOException {
        switch (msg.input().readByte()) {
            case 0:
                Decoration.listOpen = false;
                GameScreen.getInstance().closeScreen();
                GameCanvas.hideLoading();
                break;
            case 1:
                byte taskId = msg.input().readByte();
                // Searched from the end, so only the last decoration with that id is cleared.
                for (int i = GameScreen.decorations.length - 1; i >= 0; i--) {
                    if (GameScreen.decorations[i].id == taskId) {
                        GameScreen.decorations[i].id = -1;

                        break;
                    }
                }

                GameCanvas.hideLoading();
                break;
            case 2: {
                // Each decoration is a name, two bytes, a short and an image.
                GameScreen.decorations = new Decoration[msg.input().readByte()];

                short i = 0;
                for (i = 0; i < GameScreen.decorations.length; i++) {
                    GameScreen.decorations[i] = new Decoration(msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(),
                            msg.input().readShort(), BackgroundPainter.readImage(msg));

                }
                GameScreen.getInstance().openTaskBoard();
                GameCanvas.hideLoading();
            }
            break;

        }


    }

    /**
     * Animal (actor) updates. Most sub-codes name an actor by id and type and scan actors from the
     * end; when none matches, the method returns without reading the rest. The sub-codes that
     * break instead of returning reach the final hideLoading.
     */
    private static void handleAnimalUpdate(NetMessage msg)
            throws IOException {
        short actorId,
                actorType;
        int seconds, i;
        switch (msg.input().readByte()) {
            // Pen expansion: a fixed message, then the boolean is stored in firstPenExpandable;
            // sub-code 1 does the same for secondPenExpandable.
            case 0:
                GameCanvas.showMessage("Bạn đã mở rộng chuồng thành công.");

                GameScreen.firstPenExpandable = msg.input().readBoolean();
                return;
            case 1:
                GameCanvas.showMessage("Bạn đã mở rộng chuồng thành công.");

                GameScreen.secondPenExpandable = msg.input().readBoolean();
                return;
            // Pet list records of name, short, two bytes, short and byte until the message ends.
            case 2:
            case 3:
                GameScreen.choices = new Vector<ItemData>();

                for (; msg.input().available() > 0;) {
                    GameScreen.choices.addElement(new ItemData(msg.input().readUTF(), msg.input().readShort(), msg.input().readByte(), msg.input().readByte(),
                            msg.input().readShort(), msg.input().readByte()));

                }
                GameScreen.getInstance().openPetList();
                break;

            // Grow timer, split by 60. At 0 the actor enters state 1, and a stage byte and a
            // produce time follow; an actor that is the selected target gets its menu rebuilt.
            case 4: {
                actorId = msg.input().readByte();
                actorType = msg.input().readByte();
                int timeLeft = msg.input().readShort();

                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].type != actorType) || (GameScreen.actors[i].id != actorId)) {
                        continue;
                    }
                    GameScreen.actors[i].growMinutes = (short) (timeLeft / 60);
                    GameScreen.actors[i].growSeconds = (byte) (timeLeft % 60);

                    if (timeLeft == 0) {
                        GameScreen.actors[i].state = 1;
                        GameScreen.actors[i].stage = msg.input().readByte();
                        timeLeft = msg.input().readShort();

                        GameScreen.actors[i].produceMinutes = (short) (timeLeft / 60);
                        GameScreen.actors[i].produceSeconds = (byte) (timeLeft % 60);
                        if (GameScreen.selectedTarget == GameScreen.actors[i]) {
                            GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);
                            return;
                        }

                    }

                    return;
                }
                return;
            }
            // Produce timer; at 0 the actor enters state 3 and a product id follows.
            case 5:
                actorId = msg.input().readByte();
                actorType = msg.input().readByte();
                int produceTime = msg.input().readShort();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].type != actorType) || (GameScreen.actors[i].id != actorId)) {
                        continue;
                    }
                    GameScreen.actors[i].produceMinutes = (short) (produceTime / 60);
                    GameScreen.actors[i].produceSeconds = (byte) (produceTime % 60);

                    if (produceTime == 0) {
                        GameScreen.actors[i].state = 3;
                        GameScreen.actors[i].product = msg.input().readShort();

                        if (GameScreen.selectedTarget == GameScreen.actors[i]) {
                            GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);

                        }

                    }
                    return;
                }
                return;
            // Breed timer. At 0 the parent enters state 1 and a newborn is appended: the array
            // grows by one with the old entries copied, and the newborn record follows the
            // farm-load actor layout with a stay time and a grow time.
            case 6: {
                actorId = msg.input().readByte();
                actorType = msg.input().readByte();
                seconds = msg.input().readShort();

                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].type != actorType) || (GameScreen.actors[i].id != actorId)) {
                        continue;
                    }
                    GameScreen.actors[i].breedMinutes = (short) (seconds / 60);
                    GameScreen.actors[i].breedSeconds = (byte) (seconds % 60);

                    if (seconds == 0) {
                        GameScreen.actors[i].state = 1;

                        Actor[] oldActors = GameScreen.actors;
                        GameScreen.actors = new Actor[oldActors.length + 1];
                        for (byte j = 0; j < oldActors.length; j++) {
                            GameScreen.actors[j] = oldActors[j];
                        }

                        byte id = msg.input().readByte(),
                                type = msg.input().readByte(),
                                modelId = msg.input().readByte(),
                                slot = msg.input().readByte();
                        boolean flagged = msg.input().readBoolean();

                        GameScreen.actors[GameScreen.actors.length - 1] = new Actor(id, type, modelId, slot, flagged,
                                msg.input().readByte(), msg.input().readByte());

                        int timeLeft = msg.input().readShort();

                        GameScreen.actors[GameScreen.actors.length - 1].stayMinutes = (short) (timeLeft / 60);
                        GameScreen.actors[GameScreen.actors.length - 1].staySeconds = (byte) (timeLeft % 60);

                        int growTime = msg.input().readShort();

                        GameScreen.actors[GameScreen.actors.length - 1].growMinutes = (short) (growTime / 60);
                        GameScreen.actors[GameScreen.actors.length - 1].growSeconds = (byte) (growTime % 60);

                        // The newborn is positioned with the mode 0 ranges whatever the current
                        // mode is.
                        if (GameScreen.actors[GameScreen.actors.length - 1].type == 0) {
                            GameScreen.actors[GameScreen.actors.length - 1].x = BackgroundPainter.random(20, 29) * 24;
                            GameScreen.actors[GameScreen.actors.length - 1].y = BackgroundPainter.random(10, 17) * 24;

                        } else {
                            GameScreen.actors[GameScreen.actors.length - 1].x = BackgroundPainter.random(19, 29) * 24;
                            GameScreen.actors[GameScreen.actors.length - 1].y = BackgroundPainter.random(18, 23) * 24;

                        }

                        GameScreen.activeSprites.addElement(GameScreen.actors[GameScreen.actors.length - 1]);
                        return;
                    }

                    return;
                }
                return;
            }
            // Hunger timer; at 0 hungerState becomes 1.
            case 7:
                actorId = msg.input().readByte();
                actorType = msg.input().readByte();
                int hungerTime = msg.input().readShort();

                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].type != actorType) || (GameScreen.actors[i].id != actorId)) {
                        continue;
                    }
                    GameScreen.actors[i].hungerMinutes = (short) (hungerTime / 60);
                    GameScreen.actors[i].hungerSeconds = (byte) (hungerTime % 60);

                    if (hungerTime == 0) {
                        GameScreen.actors[i].hungerState = 1;

                        if (GameScreen.selectedTarget == GameScreen.actors[i]) {
                            GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);
                        }

                    }
                    return;
                }
                return;
            // Sickness: sick is set and condition becomes 2, with the menu rebuilt when the actor
            // is selected.
            case 8:
                actorId = msg.input().readByte();
                actorType = msg.input().readByte();

                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].type != actorType) || (GameScreen.actors[i].id != actorId)) {
                        continue;
                    }
                    GameScreen.actors[i].sick = true;

                    GameScreen.actors[i].condition = 2;

                    if (GameScreen.selectedTarget == GameScreen.actors[i]) {
                        GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);

                    }

                    return;
                }
                return;
            // Stay timer. At 0 the actor leaves activeSprites and is released, but its array entry
            // stays. Otherwise noStock decides whether the value goes to the extra time or to the
            // stay time.
            case 9:
                actorId = msg.input().readByte();
                actorType = msg.input().readByte();
                int time = msg.input().readShort();

                boolean noStock = msg.input().readBoolean();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].type != actorType) || (GameScreen.actors[i].id != actorId)) {
                        continue;
                    }
                    if (time == 0) {
                        GameScreen.activeSprites.removeElement(GameScreen.actors[i]);

                        GameScreen.updateScreen();
                        GameScreen.actors[i].release();


                        return;
                    }

                    if (noStock) {
                        GameScreen.actors[i].extraMinutes = (short) (time / 60);
                        GameScreen.actors[i].extraSeconds = (byte) (time % 60);
                    } else {
                        GameScreen.actors[i].stayMinutes = (short) (time / 60);
                        GameScreen.actors[i].staySeconds = (byte) (time % 60);

                    }

                    return;
                }
                return;
            // Cure: sick is cleared and condition becomes 1.
            case 10:
                actorId = msg.input().readByte();
                actorType = msg.input().readByte();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].type != actorType) || (GameScreen.actors[i].id != actorId)) {
                        continue;
                    }
                    GameScreen.actors[i].sick = false;

                    GameScreen.actors[i].condition = 1;

                    if (GameScreen.selectedTarget == GameScreen.actors[i]) {
                        GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);

                    }

                    break;
                }

                GameCanvas.hideLoading();
                return;
            // Feeding: hungerState goes back to 0, a new hunger time is read, and two float
            // numbers show with codes 4 and 5. After the loop the menu is rebuilt for
            // selectedTarget cast to Actor, whether or not it was the matched actor.
            case 11:
                GameCanvas.hideLoading();
                actorId = msg.input().readByte();
                actorType = msg.input().readByte();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].type != actorType) || (GameScreen.actors[i].id != actorId)) {
                        continue;
                    }
                    GameScreen.actors[i].hungerState = 0;
                    int timeLeft = msg.input().readShort();

                    GameScreen.actors[i].hungerMinutes = (short) (timeLeft / 60);
                    GameScreen.actors[i].hungerSeconds = (byte) (timeLeft % 60);

                    GameScreen.showFloatNumber(4, msg.input().readByte());

                    GameScreen.showFloatNumber(5, msg.input().readByte());
                    break;
                }

                GameScreen.getInstance().buildPlotMenu((Actor) GameScreen.selectedTarget);

                return;

            // Collect: state 1 with a new produce time and the same two float numbers.
            case 12:
                GameCanvas.hideLoading();
                actorId = msg.input().readByte();
                actorType = msg.input().readByte();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].type != actorType) || (GameScreen.actors[i].id != actorId)) {
                        continue;
                    }
                    GameScreen.actors[i].state = 1;
                    int timeLeft = msg.input().readShort();

                    GameScreen.actors[i].produceMinutes = (short) (timeLeft / 60);
                    GameScreen.actors[i].produceSeconds = (byte) (timeLeft % 60);

                    GameScreen.showFloatNumber(4, msg.input().readByte());

                    GameScreen.showFloatNumber(5, msg.input().readByte());
                    break;
                }

                GameScreen.getInstance().buildPlotMenu((Actor) GameScreen.selectedTarget);
                return;

            // Two float numbers, then a menu rebuild if the actor is selected.
            case 13:
                actorId = msg.input().readByte();
                actorType = msg.input().readByte();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].type != actorType) || (GameScreen.actors[i].id != actorId)) {
                        continue;
                    }

                    GameScreen.showFloatNumber(4, msg.input().readByte());

                    GameScreen.showFloatNumber(5, msg.input().readByte());

                    if (GameScreen.selectedTarget == GameScreen.actors[i]) {
                        GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);
                    }

                    return;
                }
                return;
            // One float number with code 5, read as a short.
            case 14:
                actorId = msg.input().readByte();
                actorType = msg.input().readByte();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].type != actorType) || (GameScreen.actors[i].id != actorId)) {
                        continue;
                    }

                    GameScreen.showFloatNumber(5, msg.input().readShort());
                    return;
                }
                return;
            // Breeding starts: state 2 with a breed time, and the produce time is zeroed.
            case 15:
                actorId = msg.input().readByte();
                actorType = msg.input().readByte();

                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].type != actorType) || (GameScreen.actors[i].id != actorId)) {
                        continue;
                    }
                    GameScreen.actors[i].state = 2;

                    int breedTime = msg.input().readShort();

                    GameScreen.actors[i].breedMinutes = (short) (breedTime / 60);
                    GameScreen.actors[i].breedSeconds = (byte) (breedTime % 60);

                    GameScreen.actors[i].produceMinutes = 0;

                    GameScreen.actors[i].produceSeconds = 0;

                    if (GameScreen.selectedTarget == GameScreen.actors[i]) {
                        GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);

                    }

                    break;
                }

                GameCanvas.hideLoading();
                return;
            // Adds an actor, creating the array when none exists. The record matches the farm-load
            // layout but adds a produce time only for state 1. Placement follows the mode 0 or 7
            // ranges, and other modes keep the constructor position.
            case 16: {

                if (GameScreen.actors != null) {
                    int newIndex = GameScreen.actors.length;
                    Actor[] oldActors = GameScreen.actors;
                    GameScreen.actors = new Actor[oldActors.length + 1];
                    for (byte j = 0; j < oldActors.length; j++) {
                        GameScreen.actors[j] = oldActors[j];
                    }

                    i = newIndex;
                } else {
                    GameScreen.actors = new Actor[1];

                    i = 0;
                }

                byte id = msg.input().readByte();
                byte type = msg.input().readByte();
                byte modelId = msg.input().readByte();
                byte slot = msg.input().readByte();
                boolean flagged = msg.input().readBoolean();

                GameScreen.actors[i] = new Actor(id, type, modelId, slot, flagged, msg.input().readByte(), msg.input().readByte());

                seconds = msg.input().readShort();

                GameScreen.actors[i].stayMinutes = (short) (seconds / 60);
                GameScreen.actors[i].staySeconds = (byte) (seconds % 60);

                if (GameScreen.actors[i].state == 1) {
                    seconds = msg.input().readShort();
                    GameScreen.actors[i].produceMinutes = (short) (seconds / 60);
                    GameScreen.actors[i].produceSeconds = (byte) (seconds % 60);
                }

                if (LevelManager.mode == 0) {
                    if (GameScreen.actors[i].type == 0) {
                        GameScreen.actors[i].x = BackgroundPainter.random(20, 29) * 24;
                        GameScreen.actors[i].y = BackgroundPainter.random(10, 17) * 24;
                    } else {
                        GameScreen.actors[i].x = BackgroundPainter.random(19, 29) * 24;
                        GameScreen.actors[i].y = BackgroundPainter.random(18, 23) * 24;

                    }



                }

                if (LevelManager.mode == 7) {
                    if (GameScreen.actors[i].type == 0) {
                        GameScreen.actors[i].x = BackgroundPainter.random(19, 28) * 24;
                        GameScreen.actors[i].y = BackgroundPainter.random(11, 18) * 24;
                    } else {
                        GameScreen.actors[i].x = BackgroundPainter.random(19, 28) * 24;
                        GameScreen.actors[i].y = BackgroundPainter.random(19, 24) * 24;

                    }



                }

                GameScreen.activeSprites.addElement(GameScreen.actors[i]);

                return;
            }

            // Actor removal: condition 3 with the animation reset; a selected actor is deselected
            // and the toolbar emptied.
            case 17: {
                actorId = msg.input().readByte();
                actorType = msg.input().readByte();

                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].type != actorType) || (GameScreen.actors[i].id != actorId)) {
                        continue;
                    }
                    GameScreen.actors[i].condition = 3;
                    GameScreen.actors[i].animFrame = 0;

                    if (GameScreen.selectedTarget == GameScreen.actors[i]) {
                        GameScreen.selectedTarget = null;
                    }


                    GameScreen.getInstance().toolbarEntries.removeAllElements();
                    break;
                }

                GameCanvas.hideLoading();
            }
            return;
            // Shared wait timer and waiting count on Actor.
            case 18:
                int timeLeft = msg.input().readShort();
                Actor.waitMinutes = (short) (timeLeft / 60);
                Actor.waitSeconds = (byte) (timeLeft % 60);
                Actor.waitingCount = msg.input().readShort();
                break;
            // A positive time only updates the wait timer. Otherwise the wait ends: the count
            // drops to 0 and a new actor record follows. It is appended to the array, or becomes
            // the only element when none exists, and is placed with the mode 0 ranges.
            case 19:
                timeLeft = msg.input().readShort();
                if (timeLeft > 0) {
                    Actor.waitMinutes = (short) (timeLeft / 60);
                    Actor.waitSeconds = (byte) (timeLeft % 60);
                    return;
                }
                Actor.waitingCount = 0;
                if (GameScreen.actors != null) {
                    Actor[] oldActors = GameScreen.actors;
                    GameScreen.actors = new Actor[oldActors.length + 1];
                    for (byte j = 0; j < oldActors.length; j++) {
                        GameScreen.actors[j] = oldActors[j];
                    }

                    byte id = msg.input().readByte();
                    byte type = msg.input().readByte();
                    byte modelId = msg.input().readByte();
                    byte slot = msg.input().readByte();
                    boolean flagged = msg.input().readBoolean();

                    GameScreen.actors[GameScreen.actors.length - 1] = new Actor(id, type, modelId, slot, flagged,
                            msg.input().readByte(), msg.input().readByte());

                    timeLeft = msg.input().readShort();

                    GameScreen.actors[GameScreen.actors.length - 1].stayMinutes = (short) (timeLeft / 60);
                    GameScreen.actors[GameScreen.actors.length - 1].staySeconds = (byte) (timeLeft % 60);

                    int growTime = msg.input().readShort();

                    GameScreen.actors[GameScreen.actors.length - 1].growMinutes = (short) (growTime / 60);
                    GameScreen.actors[GameScreen.actors.length - 1].growSeconds = (byte) (growTime % 60);

                    if (GameScreen.actors[GameScreen.actors.length - 1].type == 0) {
                        GameScreen.actors[GameScreen.actors.length - 1].x = BackgroundPainter.random(20, 29) * 24;
                        GameScreen.actors[GameScreen.actors.length - 1].y = BackgroundPainter.random(10, 17) * 24;

                    } else {
                        GameScreen.actors[GameScreen.actors.length - 1].x = BackgroundPainter.random(19, 29) * 24;
                        GameScreen.actors[GameScreen.actors.length - 1].y = BackgroundPainter.random(18, 23) * 24;

                    }

                    GameScreen.activeSprites.addElement(GameScreen.actors[GameScreen.actors.length - 1]);

                    break;
                }
                GameScreen.actors = new Actor[1];
                GameScreen.actors[0] = new Actor(msg.input().readByte(), msg.input().readByte(), msg.input().readByte(), msg.input().readByte(), msg.input().readBoolean(),
                        msg.input().readByte(), msg.input().readByte());

                timeLeft = msg.input().readShort();

                GameScreen.actors[0].stayMinutes = (short) (timeLeft / 60);
                GameScreen.actors[0].staySeconds = (byte) (timeLeft % 60);

                timeLeft = msg.input().readShort();

                GameScreen.actors[0].growMinutes = (short) (timeLeft / 60);
                GameScreen.actors[0].growSeconds = (byte) (timeLeft % 60);

                if (GameScreen.actors[0].type == 0) {
                    GameScreen.actors[0].x = BackgroundPainter.random(20, 29) * 24;
                    GameScreen.actors[0].y = BackgroundPainter.random(10, 17) * 24;

                } else {
                    GameScreen.actors[0].x = BackgroundPainter.random(19, 29) * 24;
                    GameScreen.actors[0].y = BackgroundPainter.random(18, 23) * 24;

                }

                GameScreen.activeSprites.addElement(GameScreen.actors[0]);
                break;

            default:
                return;
        }

        // Reached only by sub-codes that break: 2, 3, 18 and 19.
        GameCanvas.hideLoading();
    }

	/**
	 * Plant panel, processing and crafting. 1 copies a bag item into the panel, 2 returns one to
	 * the bag, 3 loads five panel cells, 4-6 and 7 drive processing, 9 the guide list, 10 the
	 * craft list, and 11 removes a panel item. Out-of-range indexes end a sub-code early and skip
	 * hideLoading.
	 */
	private void applyStateUpdate(NetMessage msg) throws IOException {
		byte action;
		switch (action = msg.input().readByte()) {
			case 0 :
				return;
			case 1 : {
				byte panelIndex = msg.input().readByte();
				byte bagIndex = msg.input().readByte();
				// isIndex checks both bounds before the casts below, which expect PurchaseItemCell
				// in both cells.
				if (!isIndex(panelIndex, GameScreen.extraItems.length) || !isIndex(bagIndex, GameScreen.items.length)) {
					return;
				}
				PurchaseItemCell target = (PurchaseItemCell) GameScreen.extraItems[panelIndex];
				final PurchaseItemCell source = (PurchaseItemCell) GameScreen.items[bagIndex];
				// The fields are copied onto the existing panel cell, which keeps its position;
				// the panel count is then forced to 1.
				target.id = source.id;
				target.name = source.name;
				target.rank = source.rank;
				target.descLines = source.descLines;
				target.stars = source.stars;
				target.count = source.count;
				target.enabled = source.enabled;
				target.icon = source.icon;
				target.expiry = source.expiry;
				target.kind = 4;
				GameScreen.extraItems[panelIndex].count = 1;
				GameCanvas.hideLoading();
				return;
			}
			case 2 : {
				byte panelIndex = msg.input().readByte();
				byte bagIndex = msg.input().readByte();
				if (!isIndex(panelIndex, GameScreen.extraItems.length) || !isIndex(bagIndex, GameScreen.items.length)) {
					return;
				}
				// An occupied bag cell (id not -1) just gains one; an empty one is replaced by a
				// copy of the panel item.
				if (GameScreen.items[bagIndex].id != -1) {
					GameScreen.items[bagIndex].count++;
				} else {
					// the new cell keeps the position of the empty slot it replaces
					final int slotX = GameScreen.items[bagIndex].x;
					final int slotY = GameScreen.items[bagIndex].y;
					GameScreen.items[bagIndex] = new PurchaseItemCell((PurchaseItemCell) GameScreen.extraItems[panelIndex]);
					GameScreen.items[bagIndex].x = slotX;
					GameScreen.items[bagIndex].y = slotY;
				}
				// The panel cell is emptied in either case.
				GameScreen.extraItems[panelIndex].remove();
				GameCanvas.hideLoading();
				return;
			}
			// Exactly five panel cells. A negative id means empty with no further fields;
			// otherwise a full PurchaseItemCell record follows.
			case 3 : {
				GameScreen.extraItems = new PurchaseItemCell[5];
				for (byte i = 0; i < 5; ++i) {
					short itemId;
					if ((itemId = msg.input().readShort()) >= 0) {
						GameScreen.extraItems[i] = new PurchaseItemCell(itemId, msg.input().readUTF(),
								msg.input().readByte(), msg.input().readUTF(), msg.input().readByte(),
								msg.input().readByte(), msg.input().readBoolean(), BackgroundPainter.readImage(msg));
					} else {
						GameScreen.extraItems[i] = new PurchaseItemCell();
					}
				}
				GameCanvas.hideLoading();
				GameScreen.getInstance().openPlantMenu();
				return;
			}
			case 4 :
			case 5 :
			case 6 : {
				// The sub-code itself, 4, 5 or 6, becomes listMode.
				GameScreen.listMode = action;
				// A negative count ends the sub-code with nothing else changed.
				final short entryCount = msg.input().readShort();
				if (entryCount < 0) {
					return;
				}
				GameScreen.entryIds = new int[entryCount];
				GameScreen.getInstance().entries = new Vector();
				for (int i = 0; i < entryCount; ++i) {
					GameScreen.getInstance().entries.addElement(msg.input().readUTF());
					GameScreen.entryIds[i] = msg.input().readShort();
					// A false flag stores the id negated, so id 12 is kept as -12; the sign
					// carries the flag.
					if (!msg.input().readBoolean()) {
						GameScreen.entryIds[i] = -GameScreen.entryIds[i];
					}
				}
				GameScreen.getInstance().openProcessingList();
				GameCanvas.hideLoading();
				return;
			}
			// Processing detail: wrapped text, a requirement count kept in savedIndex, that many
			// byte and short pairs, then bag indexes to mark until the message ends. A negative
			// count stops before the requirements.
			case 7 :
				GameScreen.getInstance().detailLines = FontRenderer.defaultFont.wrapText(msg.input().readUTF(),
						GameScreen.panelWidth - 30);
				GameScreen.savedIndex = msg.input().readByte();
				if (GameScreen.savedIndex < 0) {
					return;
				}
				GameScreen.getInstance().requirements = new short[GameScreen.savedIndex][2];
				for (byte i = 0; i < GameScreen.savedIndex; ++i) {
					GameScreen.getInstance().requirements[i][0] = msg.input().readByte();
					GameScreen.getInstance().requirements[i][1] = msg.input().readShort();
				}
				GameScreen.currentTab = 0;
				GameScreen.scrollToRow(GameScreen.items.length, 3);
				GameScreen.tabIndex = 0;
				GameScreen.selectFirstMatch();
				while (msg.input().available() > 0) {
					byte markIndex = msg.input().readByte();
					// Marked bag cells get slot 1; indexes outside the bag are skipped.
					if (isIndex(markIndex, GameScreen.items.length)) {
						GameScreen.items[markIndex].slot = 1;
					}
				}
				GameScreen.getInstance().showingDetail = true;
				(GameScreen.getInstance().quantityInput = new InputField("", 4, 1)).hint = "Nhập số lượng";
				// The quantity field is fixed at 173 by 20 at panel offset 17,86, starts with the
				// text 1 and is not focused.
				GameScreen.getInstance().quantityInput.width = 173;
				GameScreen.getInstance().quantityInput.height = 20;
				GameScreen.getInstance().quantityInput.x = GameScreen.panelX + 17;
				GameScreen.getInstance().quantityInput.y = GameScreen.originY + 86;
				GameScreen.getInstance().quantityInput.setText("1");
				GameScreen.getInstance().quantityInput.focused = false;
				// The type 3 command is bound to StackInputAction, and the left command uses the
				// grind label with GrindAction.
				GameScreen.getInstance().rightCommand = new Command((byte) 3, new StackInputAction(this));
				GameScreen.getInstance().leftCommand = new Command(GameResources.grind,
						new GrindAction(this));
				GameCanvas.hideLoading();
				return;
			// Guide list of id and title pairs; scrolling is set up only when the list is
			// non-empty.
			case 9 : {
				byte entryCount = msg.input().readByte();
				GameScreen.getInstance().entries.removeAllElements();
				for (byte i = 0; i < entryCount; ++i) {
					GameScreen.getInstance().entries
							.addElement(new GuideEntry(msg.input().readByte(), msg.input().readUTF()));
				}
				if (GameScreen.getInstance().entries.size() > 0) {
					Navigator.setup(GameScreen.getInstance().entries, 15, 190);
				}
				GameScreen.getInstance().openGuideList();
				GameCanvas.hideLoading();
				return;
			}
			// Craft list: a count, then per item a slot index, a type and its fields. An invalid
			// slot ends the handler without opening the menu. An unknown type leaves an empty
			// PurchaseItemCell and reads no fields.
			case 10 : {
				byte itemCount = msg.input().readByte();
				if (itemCount < 0) {
					return;
				}
				GameScreen.extraItems = new BaseItem[itemCount];
				for (byte i = 0; i < itemCount; ++i) {
					byte slot = msg.input().readByte();
					if (!isIndex(slot, GameScreen.extraItems.length)) {
						return;
					}
					switch (msg.input().readByte()) {
						case 0 :
							GameScreen.extraItems[slot] = new ItemCard(msg.input().readShort(),
									msg.input().readShort(), msg.input().readUTF(), msg.input().readByte(),
									msg.input().readByte(), msg.input().readUTF(), msg.input().readShort(),
									msg.input().readByte(), msg.input().readBoolean());
							break;
						case 1 :
							GameScreen.extraItems[slot] = new SeedItem(msg.input().readShort(), msg
									.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg
									.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg
									.input().readShort(), msg.input().readByte(), msg.input().readByte(), msg
									.input().readBoolean());
							break;
						case 2 :
							GameScreen.extraItems[slot] = new TextItemCell(msg.input().readShort(), msg
									.input().readUTF(), msg.input().readUTF(), msg.input().readByte(), msg
									.input().readByte(), msg.input().readBoolean(), BackgroundPainter.readImage(msg));
							break;
						case 3 :
							GameScreen.extraItems[slot] = new SimpleItem(msg.input().readShort(), msg
									.input().readUTF(), msg.input().readUTF(), msg.input().readByte(), msg
									.input().readByte(), msg.input().readBoolean());
							break;
						case 4 :
							GameScreen.extraItems[slot] = new PurchaseItemCell(msg.input().readShort(), msg
									.input().readUTF(), msg.input().readByte(), msg.input().readUTF(), msg.input()
									.readByte(), msg.input().readByte(), msg.input().readBoolean(),
									BackgroundPainter.readImage(msg));
							if (((PurchaseItemCell) GameScreen.extraItems[slot]).rank == 8) {
								((PurchaseItemCell) GameScreen.extraItems[slot])
										.expiry = msg.input().readShort();
							}
							break;
						case 6 :
							GameScreen.extraItems[slot] = new ListItemView(msg.input().readShort(), msg
									.input().readUTF(), msg.input().readUTF(), msg.input().readByte(), msg
									.input().readByte(), msg.input().readBoolean(), BackgroundPainter.readImage(msg));
							break;
						default :
							GameScreen.extraItems[slot] = new PurchaseItemCell();
							break;
					}
					GameScreen.extraItems[slot].place(7, GameScreen.panelX + 16,
							GameScreen.originY + 25, slot);
				}
				GameScreen.getInstance().openCraftMenu();
				GameCanvas.hideLoading();
				return;
			}
			// Empties one panel cell; an invalid index is ignored.
			case 11 : {
				byte slot = msg.input().readByte();
				if (isIndex(slot, GameScreen.extraItems.length)) {
					GameScreen.extraItems[slot].remove();
				}
				break;
			}
			default :
				break;
		}
	}

	/**
	 * Recipe detail and lists: 1 shows a recipe, 3 a text dialog, 4 the recipe list.
	 */
	private void applyListUpdate(final NetMessage msg) throws IOException {
		switch (msg.input().readByte()) {
			case 1 : {
				// A negative block count ends the sub-code without changes.
				final byte blockCount = msg.input().readByte();
				if (blockCount < 0) {
					return;
				}
				String[][] blocks = new String[blockCount][];
				// Blocks are wrapped first so the total line count is known, then flattened in
				// order into detailLines.
				int lineCount = 0;
				for (byte i = 0; i < blockCount; ++i) {
					blocks[i] = FontRenderer.defaultFont.wrapText(msg.input().readUTF(), GameScreen.panelWidth - 30);
					lineCount += blocks[i].length;
				}
				GameScreen.getInstance().detailLines = new String[lineCount];
				int line = 0;
				for (byte i = 0; i < blockCount; ++i) {
					for (byte j = 0; j < blocks[i].length; ++j) {
						GameScreen.getInstance().detailLines[line++] = blocks[i][j];
					}
				}
				// There are savedIndex + blockCount - 1 requirement rows: savedIndex 3 with 2
				// blocks gives 4 rows, and savedIndex then drops to 2 because there is more than
				// one block. With a single block savedIndex stays as read.
				GameScreen.savedIndex = msg.input().readByte();
				if (GameScreen.savedIndex < 0 || GameScreen.savedIndex + blockCount - 1 < 0) {
					return;
				}
				GameScreen.getInstance().requirements = new short[GameScreen.savedIndex
						+ blockCount - 1][2];
				if (blockCount > 1) {
					--GameScreen.savedIndex;
				}
				for (byte i = 0; i < GameScreen.getInstance().requirements.length; ++i) {
					GameScreen.getInstance().requirements[i][0] = msg.input().readByte();
					GameScreen.getInstance().requirements[i][1] = msg.input().readShort();
				}
				GameScreen.selectFirstMatch();
				// Marks bag cells as in the processing detail, then switches to the first tab with
				// a type 3 ItemSelectAction and a type 9 RecipeAction.
				while (msg.input().available() > 0) {
					byte markIndex = msg.input().readByte();
					if (isIndex(markIndex, GameScreen.items.length)) {
						GameScreen.items[markIndex].slot = 1;
					}
				}
				GameScreen.getInstance().showingDetail = true;
				GameScreen.tabIndex = 0;
				GameScreen.scrollToRow(GameScreen.items.length, 3);
				GameScreen.getInstance().rightCommand = new Command((byte) 3, new ItemSelectAction(
						this));
				GameScreen.getInstance().leftCommand = new Command((byte) 9, new RecipeAction(this));
				GameCanvas.hideLoading();
				break;
			}
			// Every string is wrapped and its lines are appended to choices, then copied into
			// detailLines. With no lines, detailLines is not replaced.
			case 3 :
				GameScreen.choices = new Vector();
				while (msg.input().available() > 0) {
					String[] lines = FontRenderer.defaultFont.wrapText(msg.input().readUTF(), GameScreen.panelWidth - 40);
					for (byte i = 0; i < lines.length; ++i) {
						GameScreen.choices.addElement(lines[i]);
					}
				}
				if (GameScreen.choices.size() > 0) {
					GameScreen.getInstance().detailLines = new String[GameScreen.choices
							.size()];
				}
				for (byte i = 0; i < GameScreen.choices.size(); ++i) {
					GameScreen.getInstance().detailLines[i] = GameScreen.choices
							.elementAt(i).toString();
				}
				GameScreen.getInstance().dialogOpen = true;
				GameScreen.getInstance().leftCommand = null;
				GameScreen.getInstance().rightCommand = new Command((byte) 3, new TextListAction(
						this));
				GameCanvas.hideLoading();
				return;
			// Same entry format as listMode 4-6 in applyStateUpdate, without setting listMode;
			// opens the recipe list.
			case 4 : {
				final short entryCount = msg.input().readShort();
				if (entryCount < 0) {
					return;
				}
				GameScreen.entryIds = new int[entryCount];
				GameScreen.getInstance().entries = new Vector();
				for (int i = 0; i < entryCount; ++i) {
					GameScreen.getInstance().entries.addElement(msg.input().readUTF());
					GameScreen.entryIds[i] = msg.input().readShort();
					if (!msg.input().readBoolean()) {
						GameScreen.entryIds[i] = -GameScreen.entryIds[i];
					}
				}
				GameScreen.getInstance().openRecipeList();
				GameCanvas.hideLoading();
				return;
			}
			default :
				break;
		}
	}

	/**
	 * Option menu: pairs of a value byte and a label until the message ends. The for-update adds
	 * one Command per label after each pair is read, so commands and values stay aligned. Values
	 * are kept as strings and parsed back into entryIds.
	 */
	private void readIndexedValues(final NetMessage msg) throws IOException {
		Vector commands = new Vector();
		Vector values = new Vector();
		for (String label = null; msg.input().available() > 0; commands
				.addElement(new Command(label, new OptionAction(this)))) {
			values.addElement(new StringBuffer(String.valueOf(msg.input().readByte())).toString());
			label = msg.input().readUTF();
		}
		GameScreen.entryIds = new int[values.size()];
		for (byte i = 0; i < GameScreen.entryIds.length; ++i) {
			GameScreen.entryIds[i] = Integer.parseInt(values.elementAt(i).toString());
		}
		GameCanvas.menu.show(commands, 2);
	}

	/**
	 * Quests and flags: 0 rebuilds the quest list, 1 and 2 remove the selected quest and append
	 * new ones, and 3 replaces the flag array.
	 */
	private static void applyFlagUpdate(final NetMessage msg) throws IOException {
		switch (msg.input().readByte()) {
			case 0 : {
				GameScreen.getInstance().entries.removeAllElements();
				while (msg.input().available() > 0) {
					GuideEntry entry = new GuideEntry(msg.input().readShort(), msg.input().readUTF(),
							msg.input().readUTF(), msg.input().readByte(), msg.input().readBoolean());
					GameScreen.getInstance().entries.addElement(entry);
				}
				if (GameScreen.getInstance().entries.size() > 0) {
					Navigator.setup(GameScreen.getInstance().entries, 15, 189);
				}
				GameScreen.getInstance().openQuests();
				return;
			}
			case 1 :
			case 2 : {
				// The removal uses the current selectedIndex, so the selection must still point at
				// the quest this reply is for.
				GameScreen.getInstance().entries
						.removeElementAt(GameScreen.selectedIndex);
				while (msg.input().available() > 0) {
					GuideEntry entry = new GuideEntry(msg.input().readShort(), msg.input().readUTF(),
							msg.input().readUTF(), msg.input().readByte(), msg.input().readBoolean());
					GameScreen.getInstance().entries.addElement(entry);
				}
				GameScreen.getInstance().updateSelection();
				GameCanvas.hideLoading();
				return;
			}
			case 3 : {
				// A negative count leaves flags unchanged.
				byte flagCount = msg.input().readByte();
				if (flagCount < 0) {
					break;
				}
				GameScreen.flags = new boolean[flagCount];
				for (byte i = 0; i < flagCount; ++i) {
					GameScreen.flags[i] = msg.input().readBoolean();
				}
				break;
			}
			default :
				break;
		}
	}

    /**
     * Trade and market. 0 and 7 load a priced list, 1 and 5 copy the selected item into bag cells,
     * 2 loads the trade slots, 3 moves a bag item in, 4 resizes the slots, and 6 updates two
     * counters. extraItems and tradePrices share indexes.
     */
    private static void handleTrade(NetMessage message) throws IOException {
        switch (message.input().readByte()) {
            case 0:
                GameScreen.listMode = message.input().readByte();
                // The list length sizes both extraItems and tradePrices. Each record is a type, a
                // price and the type's fields with the last flag fixed to false, then an int and a
                // byte passed to setDetails.
                GameScreen.tradePrices = new int[(GameScreen.extraItems = new BaseItem[message.input().readByte()]).length];
                for (byte i = 0; i < GameScreen.extraItems.length; i++) {
                    byte itemType = message.input().readByte();
                    GameScreen.tradePrices[i] = message.input().readInt();
                    switch (itemType) {
                        case 0:
                            GameScreen.extraItems[i] = new ItemCard(message.input().readShort(), message.input().readShort(), message.input().readUTF(),
                                    message.input().readByte(), message.input().readByte(), message.input().readUTF(), message.input().readShort(),
                                    message.input().readByte(), false);
                            GameScreen.extraItems[i].setDetails(message.input().readInt(), message.input().readByte());
                            break;
                        case 1:
                            GameScreen.extraItems[i] = new SeedItem(message.input().readShort(), message.input().readUTF(), message.input().readByte(),
                                    message.input().readByte(), message.input().readUTF(), message.input().readByte(), message.input().readByte(),
                                    message.input().readShort(), message.input().readByte(), message.input().readByte(), false);
                            GameScreen.extraItems[i].setDetails(message.input().readInt(), message.input().readByte());
                            break;
                        case 2:
                            GameScreen.extraItems[i] = new TextItemCell(message.input().readShort(), message.input().readUTF(), message.input().readUTF(),
                                    message.input().readByte(), message.input().readByte(), false, BackgroundPainter.readImage(message));
                            GameScreen.extraItems[i].setDetails(message.input().readInt(), message.input().readByte());
                            break;
                        case 3:
                            GameScreen.extraItems[i] = new SimpleItem(message.input().readShort(), message.input().readUTF(), message.input().readUTF(),
                                    message.input().readByte(), message.input().readByte(), false);
                            GameScreen.extraItems[i].setDetails(message.input().readInt(), message.input().readByte());
                            break;
                        case 4:
                            GameScreen.extraItems[i] = new PurchaseItemCell(message.input().readShort(), message.input().readUTF(), message.input().readByte(),
                                    message.input().readUTF(), message.input().readByte(), message.input().readByte(), false, BackgroundPainter.readImage(message));
                            GameScreen.extraItems[i].setDetails(message.input().readInt(), message.input().readByte());
                            break;
                        case 6:
                            GameScreen.extraItems[i] = new ListItemView(message.input().readShort(), message.input().readUTF(), message.input().readUTF(),
                                    message.input().readByte(), message.input().readByte(), false, BackgroundPainter.readImage(message));
                            GameScreen.extraItems[i].setDetails(message.input().readInt(), message.input().readByte());
                            break;
                        default:
                            break;
                    }
                }
                GameScreen.getInstance().enterFeedMode();
                return;
            case 1:
            case 5:
                {
                    // Copies the selected trade item into each listed bag slot, keeping the slot's position
                    int selected = GameScreen.selectedIndex;
                    // Each target record is a bag index and a count. The copy keeps the bag cell's
                    // position and gets slot -1, and after the loop the selected trade item is
                    // emptied.
                    while (message.input().available() > 0) {
                        byte bagSlot = message.input().readByte();
                        int slotX = GameScreen.items[bagSlot].x;
                        int slotY = GameScreen.items[bagSlot].y;
                        switch (GameScreen.extraItems[selected].kind) {
                            case 0:
                                GameScreen.items[bagSlot] = new ItemCard((ItemCard) GameScreen.extraItems[selected]);
                                break;
                            case 1:
                                GameScreen.items[bagSlot] = new SeedItem((SeedItem) GameScreen.extraItems[selected]);
                                break;
                            case 2:
                                GameScreen.items[bagSlot] = new TextItemCell((TextItemCell) GameScreen.extraItems[selected]);
                                break;
                            case 3:
                                GameScreen.items[bagSlot] = new SimpleItem((SimpleItem) GameScreen.extraItems[selected]);
                                break;
                            case 4:
                                GameScreen.items[bagSlot] = new PurchaseItemCell((PurchaseItemCell) GameScreen.extraItems[selected]);
                                break;
                            case 6:
                                GameScreen.items[bagSlot] = new ListItemView((ListItemView) GameScreen.extraItems[selected]);
                                break;
                            default:
                                break;
                        }
                        GameScreen.items[bagSlot].count = message.input().readByte();
                        GameScreen.items[bagSlot].x = slotX;
                        GameScreen.items[bagSlot].y = slotY;
                        GameScreen.items[bagSlot].slot = -1;
                    }
                    GameScreen.extraItems[selected].remove();
                    return;
                }
            case 2:
                {
                    // Stall load: extraCount first, then the slot count.
                    GameScreen.extraCount = message.input().readByte();
                    byte slotCount = message.input().readByte();
                    // true sizes extraItems exactly. false adds a placeholder SeedItem with id
                    // -100 at index slotCount, and tradePrices has no entry for it.
                    if (message.input().readBoolean()) {
                        GameScreen.extraItems = new BaseItem[slotCount];
                    } else {
                        // An extra placeholder slot is appended after the regular ones
                        (GameScreen.extraItems = new BaseItem[slotCount + 1])[slotCount] = new SeedItem();
                        GameScreen.extraItems[slotCount].id = -100;
                        GameScreen.extraItems[slotCount].place(7, GameScreen.panelX + 16, GameScreen.originY + 25, slotCount);
                    }
                    GameScreen.tradePrices = new int[slotCount];
                    // Regular slots start as empty SeedItems. Records of slot, type, price and
                    // fields then fill them until the message ends.
                    for (byte i = 0; i < slotCount; i++) {
                        GameScreen.extraItems[i] = new SeedItem();
                        GameScreen.extraItems[i].place(7, GameScreen.panelX + 16, GameScreen.originY + 25, i);
                    }
                    while (message.input().available() > 0) {
                        byte slot = message.input().readByte();
                        byte itemType = message.input().readByte();
                        GameScreen.tradePrices[slot] = message.input().readInt();
                        switch (itemType) {
                            case 0:
                                GameScreen.extraItems[slot] = new ItemCard(message.input().readShort(), message.input().readShort(), message.input().readUTF(),
                                        message.input().readByte(), message.input().readByte(), message.input().readUTF(), message.input().readShort(),
                                        message.input().readByte(), false);
                                break;
                            case 1:
                                GameScreen.extraItems[slot] = new SeedItem(message.input().readShort(), message.input().readUTF(), message.input().readByte(),
                                        message.input().readByte(), message.input().readUTF(), message.input().readByte(), message.input().readByte(),
                                        message.input().readShort(), message.input().readByte(), message.input().readByte(), false);
                                break;
                            case 2:
                                GameScreen.extraItems[slot] = new TextItemCell(message.input().readShort(), message.input().readUTF(), message.input().readUTF(),
                                        message.input().readByte(), message.input().readByte(), false, BackgroundPainter.readImage(message));
                                break;
                            case 3:
                                GameScreen.extraItems[slot] = new SimpleItem(message.input().readShort(), message.input().readUTF(), message.input().readUTF(),
                                        message.input().readByte(), message.input().readByte(), false);
                                break;
                            case 4:
                                GameScreen.extraItems[slot] = new PurchaseItemCell(message.input().readShort(), message.input().readUTF(), message.input().readByte(),
                                        message.input().readUTF(), message.input().readByte(), message.input().readByte(), false, BackgroundPainter.readImage(message));
                                break;
                            case 6:
                                GameScreen.extraItems[slot] = new ListItemView(message.input().readShort(), message.input().readUTF(), message.input().readUTF(),
                                        message.input().readByte(), message.input().readByte(), false, BackgroundPainter.readImage(message));
                                break;
                            default:
                                break;
                        }
                        GameScreen.extraItems[slot].place(7, GameScreen.panelX + 16, GameScreen.originY + 25, slot);
                    }
                    GameScreen.getInstance().enterUpgradeMode();
                    return;
                }
            case 3:
                {
                    // Moves (part of) a bag item into a trade slot
                    byte tradeSlot = message.input().readByte();
                    // The price is stored at the trade slot before the bag index is read.
                    GameScreen.tradePrices[tradeSlot] = message.input().readInt();
                    byte bagSlot = message.input().readByte();
                    int slotX = GameScreen.extraItems[tradeSlot].x;
                    int slotY = GameScreen.extraItems[tradeSlot].y;
                    switch (GameScreen.items[bagSlot].kind) {
                        case 0:
                            GameScreen.extraItems[tradeSlot] = new ItemCard((ItemCard) GameScreen.items[bagSlot]);
                            break;
                        case 1:
                            GameScreen.extraItems[tradeSlot] = new SeedItem((SeedItem) GameScreen.items[bagSlot]);
                            break;
                        case 2:
                            GameScreen.extraItems[tradeSlot] = new TextItemCell((TextItemCell) GameScreen.items[bagSlot]);
                            break;
                        case 3:
                            GameScreen.extraItems[tradeSlot] = new SimpleItem((SimpleItem) GameScreen.items[bagSlot]);
                            break;
                        case 4:
                            GameScreen.extraItems[tradeSlot] = new PurchaseItemCell((PurchaseItemCell) GameScreen.items[bagSlot]);
                            break;
                        case 6:
                            GameScreen.extraItems[tradeSlot] = new ListItemView((ListItemView) GameScreen.items[bagSlot]);
                            break;
                        default:
                            break;
                    }
                    // Example: a bag cell of 5 moving 2 keeps 3, while moving all 5 empties it.
                    // The trade copy gets the amount, the instance id and slot 0, and takes the
                    // trade cell's old position.
                    byte amount = message.input().readByte();
                    GameScreen.extraItems[tradeSlot].count = amount;
                    GameScreen.extraItems[tradeSlot].instanceId = message.input().readInt();
                    GameScreen.extraItems[tradeSlot].slot = 0;
                    if (amount == GameScreen.items[bagSlot].count) {
                        GameScreen.items[bagSlot].remove();
                    } else {
                        GameScreen.items[bagSlot].count -= amount;
                    }
                    GameScreen.extraItems[tradeSlot].x = slotX;
                    GameScreen.extraItems[tradeSlot].y = slotY;
                    break;
                }
            case 4:
                {
                    // Resizes the trade slots, keeping the existing items except the trailing placeholder
                    byte slotCount = message.input().readByte();
                    // All but the last old cell are carried over, as in the other resizes.
                    BaseItem[] previous = new BaseItem[GameScreen.extraItems.length - 1];
                    for (byte i = 0; i < GameScreen.extraItems.length - 1; i++) {
                        previous[i] = GameScreen.extraItems[i];
                    }
                    // A false flag again appends the id -100 placeholder at index slotCount.
                    if (!message.input().readBoolean()) {
                        (GameScreen.extraItems = new BaseItem[slotCount + 1])[slotCount] = new SeedItem();
                        GameScreen.extraItems[slotCount].id = -100;
                        GameScreen.extraItems[slotCount].place(7, GameScreen.panelX + 16, GameScreen.originY + 25, slotCount);
                    } else {
                        GameScreen.extraItems = new BaseItem[slotCount];
                    }
                    // The old prices are copied into an array of the new size.
                    int[] prices = new int[slotCount];
                    for (byte i = 0; i < GameScreen.tradePrices.length; i++) {
                        prices[i] = GameScreen.tradePrices[i];
                    }
                    GameScreen.tradePrices = new int[slotCount];
                    GameScreen.tradePrices = prices;
                    // Indexes past the kept cells start as empty SeedItems, and kept cells stay
                    // where they were. The selection then moves to the last cell.
                    for (byte i = 0; i < slotCount; i++) {
                        if (i < previous.length) {
                            GameScreen.extraItems[i] = previous[i];
                        } else {
                            GameScreen.extraItems[i] = new SeedItem();
                            GameScreen.extraItems[i].place(7, GameScreen.panelX + 16, GameScreen.originY + 25, i);
                        }
                    }
                    GameScreen.selectedIndex = GameScreen.extraItems.length - 1;
                    System.gc();
                    return;
                }
            // Updates extraCount and counters[1] only.
            case 6:
                GameScreen.extraCount = message.input().readByte();
                GameScreen.counters[1] = message.input().readInt();
                return;
            // Same list format as sub-code 0, but with listMode 0. Each item is also placed with
            // layout kind 7, and the selection is reset to 0.
            case 7:
                GameScreen.listMode = 0;
                GameScreen.tradePrices = new int[(GameScreen.extraItems = new BaseItem[message.input().readByte()]).length];
                for (byte i = 0; i < GameScreen.extraItems.length; i++) {
                    byte itemType = message.input().readByte();
                    GameScreen.tradePrices[i] = message.input().readInt();
                    switch (itemType) {
                        case 0:
                            GameScreen.extraItems[i] = new ItemCard(message.input().readShort(), message.input().readShort(), message.input().readUTF(),
                                    message.input().readByte(), message.input().readByte(), message.input().readUTF(), message.input().readShort(),
                                    message.input().readByte(), false);
                            GameScreen.extraItems[i].setDetails(message.input().readInt(), message.input().readByte());
                            break;
                        case 1:
                            GameScreen.extraItems[i] = new SeedItem(message.input().readShort(), message.input().readUTF(), message.input().readByte(),
                                    message.input().readByte(), message.input().readUTF(), message.input().readByte(), message.input().readByte(),
                                    message.input().readShort(), message.input().readByte(), message.input().readByte(), false);
                            GameScreen.extraItems[i].setDetails(message.input().readInt(), message.input().readByte());
                            break;
                        case 2:
                            GameScreen.extraItems[i] = new TextItemCell(message.input().readShort(), message.input().readUTF(), message.input().readUTF(),
                                    message.input().readByte(), message.input().readByte(), false, BackgroundPainter.readImage(message));
                            GameScreen.extraItems[i].setDetails(message.input().readInt(), message.input().readByte());
                            break;
                        case 3:
                            GameScreen.extraItems[i] = new SimpleItem(message.input().readShort(), message.input().readUTF(), message.input().readUTF(),
                                    message.input().readByte(), message.input().readByte(), false);
                            GameScreen.extraItems[i].setDetails(message.input().readInt(), message.input().readByte());
                            break;
                        case 4:
                            GameScreen.extraItems[i] = new PurchaseItemCell(message.input().readShort(), message.input().readUTF(), message.input().readByte(),
                                    message.input().readUTF(), message.input().readByte(), message.input().readByte(), false, BackgroundPainter.readImage(message));
                            GameScreen.extraItems[i].setDetails(message.input().readInt(), message.input().readByte());
                            break;
                        case 6:
                            GameScreen.extraItems[i] = new ListItemView(message.input().readShort(), message.input().readUTF(), message.input().readUTF(),
                                    message.input().readByte(), message.input().readByte(), false, BackgroundPainter.readImage(message));
                            GameScreen.extraItems[i].setDetails(message.input().readInt(), message.input().readByte());
                            break;
                        default:
                            break;
                    }
                    GameScreen.extraItems[i].place(7, GameScreen.panelX + 16, GameScreen.originY + 25, i);
                }
                GameScreen.selectedIndex = 0;
                return;
            default:
                break;
        }
    }

    /**
     * Each remaining byte becomes a string entry in choices for the area list.
     */
    private static void handleNumberList(NetMessage message) throws IOException {
        switch (message.input().readByte()) {
            case 0:
                GameScreen.choices = new Vector<>();
                while (message.input().available() > 0) {
                    GameScreen.choices.addElement(new StringBuffer(String.valueOf(message.input().readByte())).toString());
                }
                GameScreen.getInstance().openAreaList();
                break;
            default:
                break;
        }
    }

    /**
     * Calendar: 0 fills a month of days, 1 shows a text view.
     */
    private void handleCalendar(NetMessage message) throws IOException {
        switch (message.input().readByte()) {
            case 0:
                GameScreen.period = message.input().readByte();
                GameScreen.choices = new Vector<>();
                // 31 blank RankEntry cells stand for days 1 to 31.
                for (byte i = 0; i < 31; i++) {
                    GameScreen.choices.addElement(new RankEntry(0, ""));
                }
                // Each record names a range of days (1-based, inclusive)
                while (message.input().available() > 0) {
                    String name = message.input().readUTF();
                    byte firstDay = message.input().readByte();
                    byte lastDay = message.input().readByte();
                    // A record covers firstDay to lastDay inclusive, counted from 1: 3 to 5 fills
                    // indexes 2, 3 and 4. An empty name marks those days id 2 with the emptySlot
                    // label; a name marks them id 1.
                    for (byte i = 0; i <= lastDay - firstDay; i++) {
                        RankEntry entry = (RankEntry) GameScreen.choices.elementAt(i + firstDay - 1);
                        if (name.compareTo("") == 0) {
                            entry.id = 2;
                            entry.name = GameResources.emptySlot;
                        } else {
                            entry.id = 1;
                            entry.name = name;
                        }
                    }
                }
                GameScreen.getInstance().openCalendar();
                return;
            // Text view built the same way as in handleTextPacket, also clearing the center
            // command, with a type 3 ActionHandler command.
            case 1:
                {
                    GameScreen.getInstance().showingDetail = true;
                    String[] paragraphs = TextRenderer.split(message.input().readUTF(), "\n");
                    Vector lines = new Vector<>();
                    for (byte i = 0; i < paragraphs.length; i++) {
                        String[] wrapped = TextRenderer.wrapText(paragraphs[i], GameScreen.screenWidth - 40);
                        for (byte j = 0; j < wrapped.length; j++) {
                            lines.addElement(wrapped[j]);
                        }
                    }
                    GameScreen.getInstance().detailLines = new String[lines.size()];
                    for (byte i = 0; i < lines.size(); i++) {
                        GameScreen.getInstance().detailLines[i] = lines.elementAt(i).toString();
                    }
                    Navigator.setup(GameScreen.getInstance().detailLines.length, 15, GameScreen.screenHeight - 60);
                    Navigator.offset = 0;
                    GameScreen.getInstance().leftCommand = null;
                    GameScreen.getInstance().centerCommand = null;
                    GameScreen.getInstance().rightCommand = new Command((byte) 3, new ActionHandler(this));
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Rankings; choices is reset first. Sub-code 5 is a score list with a title, two detail lines
     * and name-score records. Any other sub-code is a ranking of id, name, byte and int records,
     * opened with the sub-code.
     */
    private static void handleEntries(NetMessage message) throws IOException {
        GameScreen.choices = new Vector<>();
        byte command;
        switch (command = message.input().readByte()) {
            case 5:
                GameCanvas.hideLoading();
                GameScreen.currentText = message.input().readUTF();
                GameScreen.getInstance().detailLines = new String[2];
                GameScreen.getInstance().detailLines[0] = message.input().readUTF();
                GameScreen.getInstance().detailLines[1] = message.input().readUTF();
                while (message.input().available() > 0) {
                    GameScreen.choices.addElement(new RankEntry(0, message.input().readUTF(), (byte) 0, message.input().readInt()));
                }
                GameScreen.getInstance().openScoreList();
                return;
            default:
                while (message.input().available() > 0) {
                    GameScreen.choices.addElement(new RankEntry(message.input().readInt(), message.input().readUTF(), message.input().readByte(), message.input().readInt()));
                }
                GameScreen.getInstance().openRanking(command);
                return;
        }
    }

    /**
     * Personal storage: 0 loads it, 1 resizes it. Unlike family storage, the extra cell depends
     * only on the limit, not on rank, and no entry ids are read.
     */
    private static void handleStore(NetMessage message) throws IOException {
        switch (message.input().readByte()) {
            case 0:
                {
                    GameScreen.maxStorageSlots = message.input().readByte();
                    byte slotCount;
                    // Below the limit an extra slot is kept free
                    if ((slotCount = message.input().readByte()) < GameScreen.maxStorageSlots) {
                        GameScreen.storageItems = new BaseItem[slotCount + 1];
                    } else {
                        GameScreen.storageItems = new BaseItem[slotCount];
                    }
                    for (byte i = 0; i < GameScreen.storageItems.length; i++) {
                        GameScreen.storageItems[i] = new ItemCard();
                        GameScreen.storageItems[i].place(7, GameScreen.panelX + 16, GameScreen.originY + 25, i);
                    }
                    // Records of slot, type and fields until the message ends, each placed at its
                    // slot.
                    while (message.input().available() > 0) {
                        byte slot = message.input().readByte();
                        switch (message.input().readByte()) {
                            case 0:
                                GameScreen.storageItems[slot] = new ItemCard(message.input().readShort(), message.input().readShort(), message.input().readUTF(),
                                        message.input().readByte(), message.input().readByte(), message.input().readUTF(), message.input().readShort(),
                                        message.input().readByte(), message.input().readBoolean());
                                break;
                            case 1:
                                GameScreen.storageItems[slot] = new SeedItem(message.input().readShort(), message.input().readUTF(), message.input().readByte(),
                                        message.input().readByte(), message.input().readUTF(), message.input().readByte(), message.input().readByte(),
                                        message.input().readShort(), message.input().readByte(), message.input().readByte(),
                                        message.input().readBoolean());
                                break;
                            case 2:
                                GameScreen.storageItems[slot] = new TextItemCell(message.input().readShort(), message.input().readUTF(), message.input().readUTF(),
                                        message.input().readByte(), message.input().readByte(), message.input().readBoolean(), BackgroundPainter.readImage(message));
                                break;
                            case 3:
                                GameScreen.storageItems[slot] = new SimpleItem(message.input().readShort(), message.input().readUTF(), message.input().readUTF(),
                                        message.input().readByte(), message.input().readByte(), message.input().readBoolean());
                                break;
                            case 4:
                                GameScreen.storageItems[slot] = new PurchaseItemCell(message.input().readShort(), message.input().readUTF(), message.input().readByte(),
                                        message.input().readUTF(), message.input().readByte(), message.input().readByte(),
                                        message.input().readBoolean(), BackgroundPainter.readImage(message));
                                if (((PurchaseItemCell) GameScreen.storageItems[slot]).rank == 8) {
                                    ((PurchaseItemCell) GameScreen.storageItems[slot]).expiry = message.input().readShort();
                                }
                                break;
                            case 6:
                                GameScreen.storageItems[slot] = new ListItemView(message.input().readShort(), message.input().readUTF(), message.input().readUTF(),
                                        message.input().readByte(), message.input().readByte(), message.input().readBoolean(), BackgroundPainter.readImage(message));
                                break;
                            default:
                                break;
                        }
                        GameScreen.storageItems[slot].place(7, GameScreen.panelX + 16, GameScreen.originY + 25, slot);
                    }
                    GameScreen.scrollToRow(GameScreen.storageItems.length, 2);
                    GameScreen.getInstance().openStorage();
                    return;
                }
            case 1:
                {
                    // Keeps all but the old last cell, adds one extra cell while below the limit,
                    // and pads new indexes with empty SeedItems before scrolling to and focusing
                    // the last cell.
                    byte slotCount = message.input().readByte();
                    BaseItem[] previous = new BaseItem[GameScreen.storageItems.length - 1];
                    for (byte i = 0; i < GameScreen.storageItems.length - 1; i++) {
                        previous[i] = GameScreen.storageItems[i];
                    }
                    if (slotCount < GameScreen.maxStorageSlots) {
                        GameScreen.storageItems = new BaseItem[slotCount + 1];
                    } else {
                        GameScreen.storageItems = new BaseItem[slotCount];
                    }
                    for (byte i = 0; i < GameScreen.storageItems.length; i++) {
                        if (i < previous.length) {
                            GameScreen.storageItems[i] = previous[i];
                        } else {
                            GameScreen.storageItems[i] = new SeedItem();
                        }
                        GameScreen.storageItems[i].place(7, GameScreen.panelX + 16, GameScreen.originY + 25, i);
                    }
                    System.gc();
                    GameScreen.scrollToRow(GameScreen.storageItems.length, 2);
                    Navigator.focus(GameScreen.selectedIndex = GameScreen.storageItems.length - 1);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Each remaining string becomes a GuideEntry with id -1; scrolling is set up only for a
     * non-empty list.
     */
    private static void handleNotices(NetMessage message) throws IOException {
        GameScreen.getInstance().entries.removeAllElements();
        while (message.input().available() > 0) {
            GameScreen.getInstance().entries.addElement(new GuideEntry(-1, message.input().readUTF()));
        }
        if (GameScreen.getInstance().entries.size() > 0) {
            Navigator.setup(GameScreen.getInstance().entries, 15, ScreenDrawer.listHeight);
        }
    }

    /**
     * Mailbox: 2 loads both queues, 3 appends one message.
     */
    private static void handleMessages(NetMessage message) throws IOException {
        switch (message.input().readByte()) {
            case 2:
                {
                    int received = 0;
                    // Queue 0 takes a counted list of system texts with id -1; queue 1 takes id
                    // and text pairs until the message ends. lastMessageTab follows the last
                    // non-empty queue read.
                    GameScreen.queues = new Vector[]{new Vector<>(), new Vector<>()};
                    byte systemCount = message.input().readByte();
                    for (byte i = 0; i < systemCount; i++) {
                        GameScreen.queues[0].addElement(new GuideEntry(-1, message.input().readUTF()));
                    }
                    if (systemCount > 0) {
                        GameScreen.lastMessageTab = 0;
                        received = 1;
                    }
                    while (message.input().available() > 0) {
                        GameScreen.queues[1].addElement(new GuideEntry(message.input().readInt(), message.input().readUTF()));
                        GameScreen.lastMessageTab = 1;
                        received = 1;
                    }
                    // The mailbox opens only when something arrived and levelId is 100.
                    if (received != 0 && GameScreen.levelId == 100) {
                        GameScreen.getInstance().openMailbox();
                        return;
                    }
                    break;
                }
            case 3:
                {
                    byte tab;
                    // Tab 0 messages have text only; tab 1 messages carry a sender id first.
                    if ((tab = message.input().readByte()) == 0) {
                        GameScreen.queues[0].addElement(new GuideEntry(-1, message.input().readUTF()));
                        GameScreen.lastMessageTab = 0;
                    } else {
                        GameScreen.queues[1].addElement(new GuideEntry(message.input().readInt(), message.input().readUTF()));
                        GameScreen.lastMessageTab = 1;
                    }
                    // 2 marks new messages on both tabs
                    if (GameScreen.openTab != -1 && GameScreen.openTab != GameScreen.lastMessageTab) {
                        GameScreen.openTab = 2;
                        break;
                    }
                    // Reached when openTab is -1 or already the message's tab. With openTab 0 and
                    // a tab 1 message, the branch above sets 2 instead.
                    GameScreen.openTab = GameScreen.lastMessageTab;
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Friend list: 0 appends records, 1 removes one by id, and 2 rebuilds it.
     */
    private static void handleEntryList(NetMessage message) throws IOException {
        switch (message.input().readByte()) {
            case 0:
                while (message.input().available() > 0) {
                    GameScreen.friendList.addElement(new RankEntry(message.input().readByte(), message.input().readInt(), message.input().readUTF(),
                            message.input().readShort()));
                }
                return;
            case 1:
                {
                    int entryId = message.input().readInt();
                    byte i = 0;
                    while (i < GameScreen.friendList.size()) {
                        RankEntry entry;
                        // Removing the match shrinks the list. With none left both commands are
                        // removed; otherwise the selection is clamped to the new last index before
                        // focusing.
                        if ((entry = (RankEntry) GameScreen.friendList.elementAt(i)).id != entryId) {
                            i++;
                            continue;
                        }
                        GameScreen.friendList.removeElement(entry);
                        if (GameScreen.friendList.size() == 0) {
                            GameScreen.getInstance().leftCommand = null;
                            GameScreen.getInstance().centerCommand = null;
                        } else if (GameScreen.friendList.size() <= GameScreen.selectedIndex) {
                            GameScreen.selectedIndex = GameScreen.friendList.size() - 1;
                        }
                        Navigator.focus(GameScreen.selectedIndex);
                        break;
                    }
                    GameCanvas.hideLoading();
                    return;
                }
            case 2:
                GameScreen.friendList.removeAllElements();
                while (message.input().available() > 0) {
                    RankEntry entry;
                    // Each record is kind, id and name; only kind 0 adds a short, stored as the
                    // score text.
                    if ((entry = new RankEntry(message.input().readByte(), message.input().readInt(), message.input().readUTF())).kind == 0) {
                        entry.score = new StringBuffer().append(message.input().readShort()).toString();
                    }
                    GameScreen.friendList.addElement(entry);
                }
                GameCanvas.hideLoading();
                break;
            default:
                break;
        }
    }

	// Routes incoming chat entries to the appropriate tab list depending on the channel type.
	private static void handleChatMessage( NetMessage msg ) throws IOException {
		// Channel 0 reads a player id and shows the text over that player only when found; for an
		// unknown player the text is left unread.
		byte channel = msg.input().readByte();
		String speaker = null;
		String text = null;
		switch( channel ) {
		case 0: {
			Player peer = GameScreen.findPlayerById(msg.input().readInt());
			if( peer != null )
				peer.say(msg.input().readUTF());
		} break;
		
		// Channel 3 goes through addMessageWithValue. Outside screen state 4 the chat icon is
		// loaded once from the data archive; on that screen, if any tab other than 0 is shown,
		// group 0 is marked dirty.
		case 3:
			GameScreen.getInstance().addMessageWithValue(msg.input().readInt(), msg.input().readUTF(), msg.input().readUTF());
			if( GameScreen.screenState != 4 ) {
				if( GameResources.cardBackImage == null ) {
					GameResources.cardBackImage = GameResources.dataArchive.load("iconChat");
				}
			} else if( GameScreen.tabIndex != 0 ) {
				GameScreen.groupDirty[0] = true;
			}
			break;
		
		// Channel 1 keeps raw speaker and text pairs in activeList, created on first use with
		// scrollX at the screen width, and adds the wrapped line to tab list 2. That tab is marked
		// dirty only when screen state 4 shows another tab.
		case 1:
			if( GameScreen.activeList == null ) {
				GameScreen.activeList = new Vector();
				GameScreen.getInstance().scrollX = GameScreen.screenWidth;
			}
			speaker = new StringBuffer(String.valueOf(msg.input().readUTF())).append(": ").toString();
			text = msg.input().readUTF();
			GameScreen.activeList.addElement(speaker);
			GameScreen.activeList.addElement(text);
			String[] wrapped = TextRenderer.wrapText(new StringBuffer(String.valueOf(speaker)).append(text).toString(), 140);
			for( byte i = 0; i < wrapped.length; i++ ) {
				GameScreen.tabLists[2].addElement(wrapped[i]);
			}
			if( GameScreen.screenState != 4 ) {
				return;
			}
			if( GameScreen.tabIndex != 2 ) {
				GameScreen.groupDirty[2] = true;
			}
			break;
		
		// Channel 2 wraps the line into tab list 1 and marks it dirty unless screen state 4 is
		// showing tab 1.
		case 2:
			speaker = new StringBuffer(String.valueOf(msg.input().readUTF())).append(": ").toString();
			text = msg.input().readUTF();
			String[] lines = TextRenderer.wrapText(new StringBuffer(String.valueOf(speaker)).append(text).toString(), 140);
			for( byte i = 0; i < lines.length; i++ ) {
				GameScreen.tabLists[1].addElement(lines[i]);
			}
			if( GameScreen.screenState != 4 ) {
				GameScreen.groupDirty[1] = true;
			} else if( GameScreen.tabIndex != 1 ) {
				GameScreen.groupDirty[1] = true;
			}
			break;
		}
	}
	
	// Applies item slot updates and adds or removes sprite entries.
	private static void handleEntityUpdate( NetMessage msg ) throws IOException {
		// The first switch handles actions 0-5 and the second handles 6, so each action runs in
		// only one of them.
		byte action = msg.input().readByte();
		switch( action ) {
		// Using a bag item. A kind 0 card is equipped into itemCards at its presetIndex, and the
		// card it replaces returns to the bag cell; with the flag set the bag cell is emptied
		// instead. Both keep their positions. Other kinds lose one, and a count of 1 empties the
		// cell.
		case 0: {
			BaseItem previous;
			byte bagIndex = msg.input().readByte();
			boolean flag = msg.input().readBoolean();
			switch( GameScreen.items[bagIndex].kind ) {
			case 0:
				int slotX = GameScreen.items[bagIndex].x;
				int slotY = GameScreen.items[bagIndex].y;
				byte slot = ((ItemCard)GameScreen.items[bagIndex]).presetIndex;
				previous = GameScreen.itemCards[slot];
				GameScreen.itemCards[slot] = new ItemCard((ItemCard)GameScreen.items[bagIndex]);
				GameScreen.itemCards[slot].x = previous.x;
				GameScreen.itemCards[slot].y = previous.y;
				if( !flag ) {
					GameScreen.items[bagIndex] = previous;
				} else {
					GameScreen.items[bagIndex].remove();
				}
				GameScreen.items[bagIndex].x = slotX;
				GameScreen.items[bagIndex].y = slotY;
				break;
			default:
				if( GameScreen.items[bagIndex].count == 1 ) {
					GameScreen.items[bagIndex].remove();
				} else {
					GameScreen.items[bagIndex].count--;
				}
				break;
			}
			break;
		} case 1: {
			byte index = msg.input().readByte();
			if( msg.input().readByte() == 0 ) {
				GameScreen.items[index].remove();
			} else {
				GameScreen.storageItems[index].remove();
			}
			break;
		} case 2: {
			byte bagIndex = msg.input().readByte();
			int slotX = GameScreen.items[bagIndex].x;
			int slotY = GameScreen.items[bagIndex].y;
			GameScreen.items[bagIndex] = new ItemCard(GameScreen.itemCards[3]);
			GameScreen.itemCards[3].remove();
			GameScreen.items[bagIndex].x = slotX;
			GameScreen.items[bagIndex].y = slotY;
			break;
		} case 3: {
			byte direction = msg.input().readByte();
			byte qty = msg.input().readByte();
			byte targetIndex;
			if( direction == 0 ) {
				byte sourceIndex = msg.input().readByte();
				while( msg.input().available() > 0 ) {
					targetIndex = msg.input().readByte();
					int slotX = GameScreen.items[targetIndex].x;
					int slotY = GameScreen.items[targetIndex].y;
					byte count = msg.input().readByte();
					switch( GameScreen.storageItems[sourceIndex].kind ) {
					case 0:
						if( GameScreen.items[targetIndex].id == -1 ) {
							GameScreen.items[targetIndex] = new ItemCard((ItemCard)GameScreen.storageItems[sourceIndex]);
						}
						GameScreen.items[targetIndex].count = count;
						break;
					case 1:
						if( GameScreen.items[targetIndex].id == -1 ) {
							GameScreen.items[targetIndex] = new SeedItem((SeedItem)GameScreen.storageItems[sourceIndex]);
						}
						GameScreen.items[targetIndex].count = count;
						break;
					case 2:
						if( GameScreen.items[targetIndex].id == -1 ) {
							GameScreen.items[targetIndex] = new TextItemCell((TextItemCell)GameScreen.storageItems[sourceIndex]);
						}
						GameScreen.items[targetIndex].count = count;
						break;
					case 3:
						if( GameScreen.items[targetIndex].id == -1 ) {
							GameScreen.items[targetIndex] = new SimpleItem((SimpleItem)GameScreen.storageItems[sourceIndex]);
						}
						GameScreen.items[targetIndex].count = count;
						break;
					case 4:
						if( GameScreen.items[targetIndex].id == -1 ) {
							GameScreen.items[targetIndex] = new PurchaseItemCell((PurchaseItemCell)GameScreen.storageItems[sourceIndex]);
						}
						GameScreen.items[targetIndex].count = count;
						break;
					case 6:
						if( GameScreen.items[targetIndex].id == -1 ) {
							GameScreen.items[targetIndex] = new ListItemView((ListItemView)GameScreen.storageItems[sourceIndex]);
						}
						GameScreen.items[targetIndex].count = count;
						break;
					}
					GameScreen.items[targetIndex].x = slotX;
					GameScreen.items[targetIndex].y = slotY;
				}
				if( GameScreen.storageItems[sourceIndex].count == qty ) {
					GameScreen.storageItems[sourceIndex].remove();
				} else {
					GameScreen.storageItems[sourceIndex].count -= qty;
				}
			} else {
				byte sourceIndex = msg.input().readByte();
				while( msg.input().available() > 0 ) {
					targetIndex = msg.input().readByte();
					int slotX = GameScreen.storageItems[targetIndex].x;
					int slotY = GameScreen.storageItems[targetIndex].y;
					byte count = msg.input().readByte();
					switch( GameScreen.items[sourceIndex].kind ) {
					case 0:
						if( GameScreen.storageItems[targetIndex].id == -1 ) {
							GameScreen.storageItems[targetIndex] = new ItemCard((ItemCard)GameScreen.items[sourceIndex]);
						}
						GameScreen.storageItems[targetIndex].count = count;
						break;
					case 1:
						if( GameScreen.storageItems[targetIndex].id == -1 ) {
							GameScreen.storageItems[targetIndex] = new SeedItem((SeedItem)GameScreen.items[sourceIndex]);
						}
						GameScreen.storageItems[targetIndex].count = count;
						break;
					case 2:
						if( GameScreen.storageItems[targetIndex].id == -1 ) {
							GameScreen.storageItems[targetIndex] = new TextItemCell((TextItemCell)GameScreen.items[sourceIndex]);
						}
						GameScreen.storageItems[targetIndex].count = count;
						break;
					case 3:
						if( GameScreen.storageItems[targetIndex].id == -1 ) {
							GameScreen.storageItems[targetIndex] = new SimpleItem((SimpleItem)GameScreen.items[sourceIndex]);
						}
						GameScreen.storageItems[targetIndex].count = count;
						break;
					case 4:
						if( GameScreen.storageItems[targetIndex].id == -1 ) {
							GameScreen.storageItems[targetIndex] = new PurchaseItemCell((PurchaseItemCell)GameScreen.items[sourceIndex]);
						}
						GameScreen.storageItems[targetIndex].count = count;
						break;
					case 6:
						if( GameScreen.storageItems[targetIndex].id == -1 ) {
							GameScreen.storageItems[targetIndex] = new ListItemView((ListItemView)GameScreen.items[sourceIndex]);
						}
						GameScreen.storageItems[targetIndex].count = count;
						break;
					}
					GameScreen.storageItems[targetIndex].x = slotX;
					GameScreen.storageItems[targetIndex].y = slotY;
				}
				if( GameScreen.items[sourceIndex].count == qty ) {
					GameScreen.items[sourceIndex].remove();
				} else {
					GameScreen.items[sourceIndex].count -= qty;
				}
			}
			break;
		} case 4:
			ObstacleSprite obstacle = new ObstacleSprite(msg.input().readInt(), msg.input().readShort(), msg.input().readUTF(), msg.input().readByte()*24, msg.input().readByte()*24, msg.input().readByte(), BackgroundPainter.readImage(msg));
			// The obstacle, at a tile position scaled by 24, is added to both obstacleSprites and
			// activeSprites.
			GameScreen.obstacleSprites.addElement(obstacle);
			GameScreen.activeSprites.addElement(obstacle);
			break;
		
		default:
			// Action 5 removes obstacles: with no id, or -1, all of them leave both lists;
			// otherwise only the first with that id does. The screen is refreshed either way.
			if( action != 5 ) {break;}
			int obstacleId = -1;
			if( msg.input().available() > 0 ) {
				obstacleId = msg.input().readInt();
			}
			if( obstacleId == -1 ) {
				byte i = 0;
				while( i < GameScreen.obstacleSprites.size() ) {
					ObstacleSprite sprite = (ObstacleSprite)GameScreen.obstacleSprites.elementAt(i);
					GameScreen.activeSprites.removeElement(sprite);
					i++;
				}
				GameScreen.obstacleSprites.removeAllElements();
			} else {
				byte i = 0;
				while( i < GameScreen.obstacleSprites.size() ) {
					ObstacleSprite sprite = (ObstacleSprite)GameScreen.obstacleSprites.elementAt(i);
					if( sprite.id == obstacleId ) {
						GameScreen.activeSprites.removeElement(sprite);
						GameScreen.obstacleSprites.removeElementAt(i);
						break;
					}
					i++;
				}
			}
			GameScreen.updateScreen();
			break;
		}
		
		byte container;
		byte index;
		// Expiry update: container 0 is the bag, 1 the storage, 2 the equipped cards. In the bag
		// and storage only kinds 0 and 4 read the short; other kinds leave it unread.
		switch( action ) {
		case 6:
			container = msg.input().readByte();
			index = msg.input().readByte();
			switch( container ) {
			case 0:
				if( GameScreen.items[index].kind == 0 ) {
					((ItemCard)GameScreen.items[index]).expiry = msg.input().readShort();
					break;
				}
				if( GameScreen.items[index].kind == 4 ) {
					((PurchaseItemCell)GameScreen.items[index]).expiry = msg.input().readShort();
					break;
				}
				break;
			case 1:
				if( GameScreen.storageItems[index].kind == 0 ) {
					((ItemCard)GameScreen.storageItems[index]).expiry = msg.input().readShort();
					break;
				}
				if( GameScreen.storageItems[index].kind == 4 ) {
					((PurchaseItemCell)GameScreen.storageItems[index]).expiry = msg.input().readShort();
					break;
				}
				break;
			case 2:
				GameScreen.itemCards[index].expiry = msg.input().readShort();
				break;
			}
			break;
		}
	}

	// Loads the extra item list, fills item slots from it, or lowers a slot's count.
	private static void handleWorldSync( NetMessage msg ) throws IOException {
		byte action = msg.input().readByte();
		switch( action ) {
		case 0:
			GameScreen.currentText = msg.input().readUTF();
			// Each record has a kind and its fields. Counts and flags are fixed constants here,
			// and setDetails follows every record. Kind 5 makes a ChoiceEntry, and an unknown kind
			// leaves its cell null and reads nothing.
			GameScreen.extraItems = new BaseItem[msg.input().readByte()];
			byte i = 0;
			while( i < GameScreen.extraItems.length ) {
				byte kind = msg.input().readByte();
				switch( kind ) {
				case 0:
					GameScreen.extraItems[i] = new ItemCard(msg.input().readShort(), msg.input().readShort(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readUTF(), msg.input().readShort(), (byte)0, false);
					GameScreen.extraItems[i].setDetails(msg.input().readInt(), msg.input().readByte());
					break;
				case 2:
					GameScreen.extraItems[i] = new TextItemCell(msg.input().readShort(), msg.input().readUTF(), msg.input().readUTF(), (byte)1, (byte)1, false, BackgroundPainter.readImage(msg));
					GameScreen.extraItems[i].setDetails(msg.input().readInt(), msg.input().readByte());
					break;
				case 4:
					GameScreen.extraItems[i] = new PurchaseItemCell(msg.input().readShort(), msg.input().readUTF(), msg.input().readByte(), msg.input().readUTF(), (byte)1, (byte)1, false, BackgroundPainter.readImage(msg));
					if( ((PurchaseItemCell)GameScreen.extraItems[i]).rank == 8 ) {
						((PurchaseItemCell)GameScreen.extraItems[i]).expiry = msg.input().readShort();
					}
					GameScreen.extraItems[i].setDetails(msg.input().readInt(), msg.input().readByte());
					break;
				case 1:
					GameScreen.extraItems[i] = new SeedItem(msg.input().readShort(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readShort(), (byte)1, (byte)1, false);
					GameScreen.extraItems[i].setDetails(msg.input().readInt(), msg.input().readByte());
					break;
				case 3:
					GameScreen.extraItems[i] = new SimpleItem(msg.input().readShort(), msg.input().readUTF(), msg.input().readUTF(), (byte)1, (byte)1, false);
					GameScreen.extraItems[i].setDetails(msg.input().readInt(), msg.input().readByte());
					break;
				case 5:
					GameScreen.extraItems[i] = new ChoiceEntry(msg.input().readByte(), msg.input().readUTF(), msg.input().readShort(), msg.input().readUTF(), msg.input().readShort());
					GameScreen.extraItems[i].setDetails(msg.input().readInt(), msg.input().readByte());
					break;
				}
				i++;
			}
			GameScreen.getInstance().openGiftChest();
			break;
		
		case 1:
			// Copies extraItems[sourceIndex] into each listed bag cell, emptying the old one
			// first. Kind 0 takes no count byte, while the other kinds read one. Each copy is
			// placed with layout kind 7 at the lower panel offset of 142.
			byte itemKind = msg.input().readByte();
			byte sourceIndex = msg.input().readByte();
			while( msg.input().available() > 0 ) {
				byte idx = msg.input().readByte();
				switch( itemKind ) {
				case 0:
					GameScreen.items[idx].remove();
					GameScreen.items[idx] = new ItemCard((ItemCard)GameScreen.extraItems[sourceIndex]);
					break;
				case 1:
					GameScreen.items[idx].remove();
					GameScreen.items[idx] = new SeedItem((SeedItem)GameScreen.extraItems[sourceIndex]);
					GameScreen.items[idx].count = msg.input().readByte();
					break;
				case 2:
					GameScreen.items[idx].remove();
					GameScreen.items[idx] = new TextItemCell((TextItemCell)GameScreen.extraItems[sourceIndex]);
					GameScreen.items[idx].count = msg.input().readByte();
					break;
				case 3:
					GameScreen.items[idx].remove();
					GameScreen.items[idx] = new SimpleItem((SimpleItem)GameScreen.extraItems[sourceIndex]);
					GameScreen.items[idx].count = msg.input().readByte();
					break;
				case 4:
					GameScreen.items[idx].remove();
					GameScreen.items[idx] = new PurchaseItemCell((PurchaseItemCell)GameScreen.extraItems[sourceIndex]);
					GameScreen.items[idx].count = msg.input().readByte();
					break;
				case 6:
					GameScreen.items[idx].remove();
					GameScreen.items[idx] = new ListItemView((ListItemView)GameScreen.extraItems[sourceIndex]);
					GameScreen.items[idx].count = msg.input().readByte();
					break;
				}
				GameScreen.items[idx].place(7, GameScreen.panelX+16, GameScreen.originY+142, idx);
			}
			break;
		
		case 2:
			// Example: a count of 4 less 1 leaves 3, while equal counts empty the cell.
			byte slot = msg.input().readByte();
			byte amount = msg.input().readByte();
			if( GameScreen.items[slot].count == amount ) {
				GameScreen.items[slot].remove();
			} else {
				GameScreen.items[slot].count -= amount;
			}
			break;
		}
	}
	
	// Rebuilds, replaces, removes or resizes the item slots.
	private void handleSlotUpdate(NetMessage msg) throws IOException {
		// Bag slot updates: 0 rebuilds the bag from records, 1 empties a cell, 2 replaces one
		// keeping its position, 3 resizes the bag, 4 stores a harvest reward, and 5 sets the
		// select mode.
		switch (msg.input().readByte()) {
			case 0: {
				// Every cell is emptied before the records arrive, so cells without a record stay
				// empty.
				for (int i = GameScreen.items.length - 1; i >= 0; i--) {
					GameScreen.items[i].remove();
				}
				while (msg.input().available() > 0) {
					byte slot = msg.input().readByte();
					byte kind = msg.input().readByte();
					switch (kind) {
						case 0:
							GameScreen.items[slot] = new ItemCard(msg.input().readShort(), msg.input().readShort(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readUTF(), msg.input().readShort(), msg.input().readByte(), msg.input().readBoolean());
							break;
						case 1:
							GameScreen.items[slot] = new SeedItem(msg.input().readShort(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readShort(), msg.input().readByte(), msg.input().readByte(), msg.input().readBoolean());
							break;
						case 2:
							GameScreen.items[slot] = new TextItemCell(msg.input().readShort(), msg.input().readUTF(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readBoolean(), BackgroundPainter.readImage(msg));
							break;
						case 3:
							GameScreen.items[slot] = new SimpleItem(msg.input().readShort(), msg.input().readUTF(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readBoolean());
							break;
						case 4:
							GameScreen.items[slot] = new PurchaseItemCell(msg.input().readShort(), msg.input().readUTF(), msg.input().readByte(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readBoolean(), BackgroundPainter.readImage(msg));
							if (((PurchaseItemCell) GameScreen.items[slot]).rank == 8) {
								((PurchaseItemCell) GameScreen.items[slot]).expiry = msg.input().readShort();
							}
							break;
						case 6:
							GameScreen.items[slot] = new ListItemView(msg.input().readShort(), msg.input().readUTF(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readBoolean(), BackgroundPainter.readImage(msg));
							break;
					}
					GameScreen.items[slot].place(7, GameScreen.panelX + 16, GameScreen.originY + 142, slot);
				}
				// the fish pond's list (st31) shows the bag as it is now (a fish let into the pond has left it)
				if (GameScreen.screenState == 31) {
					GameScreen.getInstance().closeScreen();
					GameScreen.getInstance().buildFishList();
				}
				return;
			}
			case 1: {
				
				byte slot = msg.input().readByte();
				GameScreen.items[slot].remove();
				return;
			}
			// Here the kind comes before the slot, unlike in sub-code 0.
			case 2: {
				byte kind = msg.input().readByte();
				byte slot = msg.input().readByte();

				int slotX = GameScreen.items[slot].x;
				int slotY = GameScreen.items[slot].y;

				switch (kind) {
					case 0:
						GameScreen.items[slot] = new ItemCard(msg.input().readShort(), msg.input().readShort(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readUTF(), msg.input().readShort(), msg.input().readByte(), msg.input().readBoolean());
						break;
					case 1:
						GameScreen.items[slot] = new SeedItem(msg.input().readShort(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readShort(), msg.input().readByte(), msg.input().readByte(), msg.input().readBoolean());
						break;
					case 2:
						GameScreen.items[slot] = new TextItemCell(msg.input().readShort(), msg.input().readUTF(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readBoolean(), BackgroundPainter.readImage(msg));
						break;
					case 3:
						GameScreen.items[slot] = new SimpleItem(msg.input().readShort(), msg.input().readUTF(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readBoolean());
						break;
					case 4:
						GameScreen.items[slot] = new PurchaseItemCell(msg.input().readShort(), msg.input().readUTF(), msg.input().readByte(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readBoolean(), BackgroundPainter.readImage(msg));
						if (((PurchaseItemCell) GameScreen.items[slot]).rank == 8) {
							((PurchaseItemCell) GameScreen.items[slot]).expiry = msg.input().readShort();
						}
						break;
					case 6:
						GameScreen.items[slot] = new ListItemView(msg.input().readShort(), msg.input().readUTF(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readBoolean(), BackgroundPainter.readImage(msg));
						break;
				}

				GameScreen.items[slot].x = slotX;
				GameScreen.items[slot].y = slotY;
				GameCanvas.hideLoading();
				return;
			}
			case 3: {
				// The new size gets one extra cell while it is below the bag capacity read at
				// login. Cells below the old last index are carried over, indexes at or past the
				// old length start as empty SeedItems, and initSlots lays out the new length.
				byte slotCount = msg.input().readByte();
				BaseItem[] previous = new BaseItem[GameScreen.items.length];
				byte i = 0;
				for (; i < GameScreen.items.length - 1; i++) {
					previous[i] = GameScreen.items[i];
				}
				if (slotCount < GameScreen.slotCount) {
					GameScreen.items = new BaseItem[slotCount + 1];
				} else {
					GameScreen.items = new BaseItem[slotCount];
				}
				for (i = 0; i < GameScreen.items.length; i++) {
					if (i < previous.length) {
						GameScreen.items[i] = previous[i];
					} else {
						GameScreen.items[i] = new SeedItem();
					}
				}
				System.gc();
				GameScreen.initSlots(GameScreen.items.length);
				return;
			}
			case 4: {
				// Harvest reward: a SimpleItem goes into the slot, the new experience total shows
				// its gain with code 2, and the selected plot's crop is harvested with a short and
				// a byte from the message.
				byte slot = msg.input().readByte();
				GameScreen.items[slot] = new SimpleItem(msg.input().readShort(), msg.input().readUTF(), msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(), msg.input().readBoolean());
				GameScreen.items[slot].place(7, GameScreen.panelX + 16, GameScreen.originY + 142, slot);
				int coins = msg.input().readInt();
				// Example: experience going from 200 to 260 shows 60.
				GameScreen.showFloatNumber(2, coins - GameScreen.playerExp);
				GameScreen.playerExp = coins;
				LevelManager.plots[GameScreen.selectedPlot].crop.harvest(msg.input().readShort(), msg.input().readByte(), GameScreen.selectedPlot);
				GameScreen.getInstance().refreshCursor();
				GameCanvas.hideLoading();
				return;
			}
			case 5:
				GameScreen.getInstance().setSelectMode(msg.input().readByte());
		}

	}

    /**
     * Players on the map and item gifts. 0 adds a player, 1 removes one with its pet, 2 moves one,
     * 3 sets a team state, 4-6 handle gifts, 7 lists event rewards, 8 shows another player's
     * profile, and 9 removes a list entry.
     */
    private void handleGameCommand(NetMessage msg) throws IOException {
        switch (msg.input().readByte()) {
            case 1:
                int playerId = msg.input().readInt();
                Player other = GameScreen.findPlayerById(playerId);
                if (other == null)
                    break;

                GameScreen.activeSprites.removeElement(other);
                if (other.pet != null)
                    GameScreen.activeSprites.removeElement(other.pet);
                GameScreen.otherPlayers.removeElement(other);
                break;

            case 0:
                readCharacter(msg);

                // In modes 0, 4, 6, 7 and 9, when the new player is the only other player, the
                // local position is sent back as message -7 sub-code 2 with two shorts. A send
                // failure is only logged.
                if (((LevelManager.mode == 0 || LevelManager.mode == 4 ||
                        LevelManager.mode == 6 || LevelManager.mode == 7 ||
                        LevelManager.mode == 9) && GameScreen.otherPlayers.size() == 1)) {
                    NetworkClient client = NetworkClient.getInstance();
                    client.outgoing = new NetMessage(-7);
                    try {
                        client.outgoing.output().writeByte(2);
                        client.outgoing.output().writeShort(Player.current().x);
                        client.outgoing.output().writeShort(Player.current().y);
                        client.send();
                    } catch (IOException ex) {
                        System.out.println("GlobalService_loadUserSetXY: ERROR");
                    }
                }
                break;

            case 2:
                int movedId = msg.input().readInt();
                // For unknown ids the two position shorts stay unread.
                Entity mover = GameScreen.findPlayerById(movedId);
                if (mover != null) {
                    mover.x = msg.input().readShort();
                    mover.y = msg.input().readShort();
                }
                break;

            case 3:
                int userId = msg.input().readInt();
                Player user = GameScreen.findPlayerById(userId);
                if (user == null)
                    break;
                // Team 0 puts the player in state 11 at 384,120; any other team puts it in state 8
                // at 348,132. Only for the local player does a regeneration byte follow, with
                // progress reset, and team 0 also resets the target.
                byte team = msg.input().readByte();
                if (team == 0) {
                    user.state = 11;
                    user.x = 384;
                    user.y = 120;
                    if (user == Player.current()) {
                        GameScreen.healthRegenMinutes = msg.input().readByte();
                        GameScreen.healthRegenProgress = 0;
                        GameScreen.selectTarget(0);
                    }
                } else {
                    user.state = 8;
                    user.x = 348;
                    user.y = 132;
                    if (user == Player.current()) {
                        GameScreen.healthRegenMinutes = msg.input().readByte();
                        GameScreen.healthRegenProgress = 0;
                    }
                }
                GameCanvas.hideLoading();
                break;

            case 4:
                // Gift sent: the bag cell loses one and is emptied at 0, then the screen closes
                // with a fixed message. An invalid index skips all of this.
                byte bagIdx = msg.input().readByte();
                if (!isIndex(bagIdx, GameScreen.items.length))
                    break;
                GameScreen.items[bagIdx].count--;
                if (GameScreen.items[bagIdx].count == 0) {
                    GameScreen.items[bagIdx].remove();
                }
                GameScreen.getInstance().closeScreen();
                GameCanvas.showMessage("Bạn đã tặng quà thành công");
                break;

            case 5:
                // Gift choices: a counted list of items with some constructor fields fixed to 1
                // and the last flag to false.
                GameScreen.extraItems = new BaseItem[msg.input().readByte()];
                for (byte i = 0; i < GameScreen.extraItems.length; i++) {
                    byte itemKind = msg.input().readByte();
                    switch (itemKind) {
                        case 0:
                            GameScreen.extraItems[i] = new ItemCard(msg.input().readShort(), msg.input().readShort(),
                                    msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(),
                                    msg.input().readUTF(), msg.input().readShort(), msg.input().readByte(), false);
                            break;

                        case 1:
                            GameScreen.extraItems[i] = new SeedItem(msg.input().readShort(), msg.input().readUTF(),
                                    msg.input().readByte(), msg.input().readByte(), msg.input().readUTF(),
                                    msg.input().readByte(), msg.input().readByte(), msg.input().readShort(),
                                    msg.input().readByte(), (byte) 1, false);
                            break;

                        case 2:
                            GameScreen.extraItems[i] = new TextItemCell(msg.input().readShort(), msg.input().readUTF(),
                                    msg.input().readUTF(), msg.input().readByte(), (byte) 1, false,
                                    BackgroundPainter.readImage(msg));
                            break;

                        case 3:
                            GameScreen.extraItems[i] = new SimpleItem(msg.input().readShort(), msg.input().readUTF(),
                                    msg.input().readUTF(), msg.input().readByte(), (byte) 1, false);
                            break;

                        case 4:
                            GameScreen.extraItems[i] = new PurchaseItemCell(msg.input().readShort(),
                                    msg.input().readUTF(), msg.input().readByte(), msg.input().readUTF(),
                                    msg.input().readByte(), (byte) 1, false, BackgroundPainter.readImage(msg));
                            break;

                        case 6:
                            GameScreen.extraItems[i] = new ListItemView(msg.input().readShort(), msg.input().readUTF(),
                                    msg.input().readUTF(), msg.input().readByte(), (byte) 1, false,
                                    BackgroundPainter.readImage(msg));
                            break;

                        default:
                            break;
                    }
                }
                GameScreen.getInstance().openGiftSelect();
                GameCanvas.hideLoading();
                break;

            case 6:
                // Puts a copy of the chosen gift into a bag cell and adds one to its count. An
                // empty cell counts as 0, so 3 becomes 4 and an empty cell becomes 1. The copy
                // keeps the cell's position and gets slot -1 before the bag opens.
                byte from = msg.input().readByte();
                byte to = msg.input().readByte();
                if (!isIndex(to, GameScreen.items.length) || GameScreen.extraItems == null
                        || !isIndex(from, GameScreen.extraItems.length))
                    break;
                byte prevCount = GameScreen.items[to].count;
                if (GameScreen.items[to].id == -1) {
                    prevCount = 0;
                }
                int oldX = GameScreen.items[to].x;
                int oldY = GameScreen.items[to].y;
                switch (GameScreen.extraItems[from].kind) {
                    case 0:
                        GameScreen.items[to] = new ItemCard((ItemCard) GameScreen.extraItems[from]);
                        break;

                    case 1:
                        GameScreen.items[to] = new SeedItem(
                                (SeedItem) GameScreen.extraItems[from]);
                        break;

                    case 2:
                        GameScreen.items[to] = new TextItemCell((TextItemCell) GameScreen.extraItems[from]);
                        break;

                    case 3:
                        GameScreen.items[to] = new SimpleItem((SimpleItem) GameScreen.extraItems[from]);
                        break;

                    case 4:
                        GameScreen.items[to] = new PurchaseItemCell(
                                (PurchaseItemCell) GameScreen.extraItems[from]);
                        break;

                    case 6:
                        GameScreen.items[to] = new ListItemView(
                                (ListItemView) GameScreen.extraItems[from]);
                        break;

                    case 5:
                }
                GameScreen.items[to].count = (byte) (prevCount + 1);
                GameScreen.items[to].x = oldX;
                GameScreen.items[to].y = oldY;
                GameScreen.items[to].slot = -1;
                GameScreen.getInstance().openBag();
                GameCanvas.hideLoading();
                break;

            case 7:
                // Event rewards: each record becomes one GuideEntry whose lines are the name, a
                // Gold line, an Exp line, then the description wrapped to panelWidth - 50.
                GameScreen.getInstance().entries = new Vector<>();
                while (msg.input().available() > 0) {
                    String name = msg.input().readUTF();
                    int gold = msg.input().readInt();
                    int exp = msg.input().readInt();
                    String desc = msg.input().readUTF();
                    String[] descLines;
                    String[] expanded = new String[(descLines = TextRenderer.wrapText(desc, GameScreen.panelWidth - 50)).length
                            + 3];
                    expanded[0] = name;
                    expanded[1] = new StringBuffer("Gold: ").append(gold).toString();
                    expanded[2] = new StringBuffer("Exp: ").append(exp).toString();
                    for (byte i = 0; i < descLines.length; i++) {
                        expanded[i + 3] = descLines[i];
                    }
                    GameScreen.getInstance().entries.addElement(new GuideEntry(expanded));
                }
                GameScreen.getInstance().openEventGifts();
                GameCanvas.hideLoading();
                break;

            case 8:
                // Profile of another player: a level and exactly four cards in the login card
                // format, placed like the local cards.
                GameScreen.painter.player.level = msg.input().readShort();
                GameScreen.painter.cards = new ItemCard[4];
                for (byte i = 0; i < 4; i++) {
                    short itemId = msg.input().readShort();
                    if (itemId == -1) {
                        GameScreen.painter.cards[i] = new ItemCard();
                    } else
                        GameScreen.painter.cards[i] =
                                new ItemCard(itemId, msg.input().readShort(), msg.input().readUTF(),
                                        msg.input().readByte(), msg.input().readByte(), msg.input().readUTF(),
                                        msg.input().readShort(), msg.input().readByte(), msg.input().readBoolean());
                    GameScreen.painter.cards[i].place(2, GameScreen.panelX + 16, GameScreen.originY + 25, i);
                }
                GameCanvas.hideLoading();
                GameScreen.getInstance().openProfile();
                break;

            case 9:
                GameCanvas.hideLoading();
                // Removes one entry by position. An empty list drops the center command; otherwise
                // the selection is clamped.
                byte pos = msg.input().readByte();
                if (!isIndex(pos, GameScreen.getInstance().entries.size()))
                    break;
                GameScreen.getInstance().entries.removeElementAt(pos);
                if (GameScreen.getInstance().entries.size() == 0) {
                    GameScreen.getInstance().centerCommand = null;
                } else if (GameScreen.selectedIndex >= GameScreen.getInstance().entries.size()) {
                    GameScreen.selectedIndex = GameScreen.getInstance().entries.size() - 1;
                }
                break;
        }
    }

    /**
     * Reads one other player in this order: id, name, guild (rank and level only with a non-empty
     * name), level, gender, position, four appearance indexes clamped like the login ones, type,
     * state, flag, avatar and optional pet. The player and its pet are added to the shared lists.
     */
    private static void readCharacter(NetMessage msg) throws IOException {
        Player other = new Player();
        other.children = new Vector<>();
        other.id = msg.input().readInt();
        other.name = msg.input().readUTF();
        other.guildName = msg.input().readUTF();
        if (other.guildName.compareTo("") != 0) {
            other.guildRank = msg.input().readByte();
            other.guildLevel = msg.input().readByte();
        }
        other.level = msg.input().readShort();
        other.gender = msg.input().readByte();
        other.x = msg.input().readShort();
        other.y = msg.input().readShort();
        other.hairIndex = msg.input().readByte();
        if (other.hairIndex >= EffectDrawer.hairStyles.length)
            other.hairIndex = 0;
        other.clothIndex = msg.input().readByte();
        if (other.clothIndex >= EffectDrawer.clothes.length)
            other.clothIndex = 0;
        other.hatIndex = msg.input().readByte();
        if (other.hatIndex >= EffectDrawer.hats.length)
            other.hatIndex = 0;
        other.accIndex = msg.input().readByte();
        if (other.accIndex >= EffectDrawer.accessories.length)
            other.accIndex = -1;
        other.type = msg.input().readByte();
        other.state = msg.input().readByte();
        other.flag = msg.input().readByte();
        byte avatarId = msg.input().readByte();
        // Avatar 0 clears it, and a positive value brings an image that becomes a Sprite with that
        // value. A negative value leaves the avatar as constructed, and no image is read.
        if (avatarId == 0) {
            other.avatar = null;
        } else if (avatarId > 0) {
            other.avatar = new Sprite(BackgroundPainter.readImage(msg), avatarId);
        }
        if (msg.input().readBoolean()) {
            String petName = msg.input().readUTF();
            byte petId = msg.input().readByte();
            other.pet = new Boss(petName, (byte) 0, petId, 0, 0);
            // The pet lands within 30 pixels of its owner on each axis, and both of its direction
            // fields take the owner's gender byte.
            other.pet.x = BackgroundPainter.random(other.x - 30, other.x + 30);
            other.pet.y = BackgroundPainter.random(other.y - 30, other.y + 30);
            other.pet.owner = other;
            other.pet.behavior = 6;
            other.pet.direction = other.pet.lastDirection = other.gender;
            GameScreen.activeSprites.addElement(other.pet);
        }
        GameScreen.otherPlayers.addElement(other);
        GameScreen.activeSprites.addElement(other);
    }

    /**
     * Map change: exiting stays true while the old map is cleared and the new one loads, and is
     * reset at the end.
     */
    private void loadMapState(NetMessage msg) throws IOException {
        GameScreen.exiting = true;
        GameScreen.getInstance().clearMapState();

        // The local position comes first; the pet is scattered within 30 pixels, and lastPlayerX
        // and lastPlayerY are synced to it.
        Player.current().x = msg.input().readShort();
        Player.current().y = msg.input().readShort();
        if (Player.current().pet != null) {
            Player.current().pet.x = BackgroundPainter.random(Player.current().x - 30, Player.current().x + 30);
            Player.current().pet.y = BackgroundPainter.random(Player.current().y - 30, Player.current().y + 30);
        }
        GameScreen.lastPlayerX = Player.current().x;
        GameScreen.lastPlayerY = Player.current().y;
        Player.current().frame = 1;

        // Other players follow, each in readCharacter's format.
        byte playerCount = msg.input().readByte();
        for (byte i = 0; i < playerCount; i++) {
            readCharacter(msg);
        }

        // An int is read and discarded so the later fields stay aligned.
        msg.input().readInt();

        // Mode, map name and area are set before loadMap, and the zone records after it update the
        // zones that loadMap produced.
        LevelManager.mode = msg.input().readByte();
        GameScreen.getInstance().closeScreen();
        LevelManager.mapName = msg.input().readUTF();

        GameScreen.currentArea = msg.input().readByte();
        LevelManager.loadMap("map");

        byte zoneCount = msg.input().readByte();
        // Each zone record is an id, a name, four bytes and a description. The matching zone is
        // filled and marked active.
        for (byte j = 0; j < zoneCount; j++) {
            byte zoneId = msg.input().readByte();
            byte k;
            for (k = 0; k < LevelManager.zones.length; k++) {
                if (zoneId == LevelManager.zones[k].id) {
                    LevelManager.zones[k].name = msg.input().readUTF();
                    LevelManager.zones[k].x = msg.input().readByte();
                    LevelManager.zones[k].y = msg.input().readByte();
                    LevelManager.zones[k].width = msg.input().readByte();
                    LevelManager.zones[k].height = msg.input().readByte();
                    LevelManager.zones[k].description = msg.input().readUTF();
                    LevelManager.zones[k].active = true;
                    break;
                }
            }
            // No matching cell: skip its data
            if (k == LevelManager.zones.length) {
                // The six fields are still read, so the next record starts at the right byte.
                msg.input().readUTF();
                msg.input().readByte();
                msg.input().readByte();
                msg.input().readByte();
                msg.input().readByte();
                msg.input().readUTF();
            }
        }
        // With the map ready, the camera follows the player, the target resets and onMapLoaded
        // runs before exiting is cleared. The player then says the map name and gets walkDelay 24.
        GameScreen.setCameraTarget(Player.current().x, Player.current().y);
        GameScreen.selectTarget(0);
        GameScreen.getInstance().onMapLoaded();
        GameScreen.exiting = false;
        Player.current().say(LevelManager.mapName);
        Player.current().walkDelay = 24;
    }

    /**
     * Stats, clock, appearance, plots and resources. Like handleGameEvent, it passes any Throwable
     * to rethrowUnchecked.
     */
    private void handleServerEvent(NetMessage msg) {
        try {
            switch (msg.input().readByte()) {
                case 0:
                    // Health and regeneration progress.
                    GameScreen.playerHealth = msg.input().readShort();
                    GameScreen.healthRegenProgress = msg.input().readByte();
                    break;

                // Clock: effects reset, then day, season, weekday, hour, minute, an effect byte
                // and second, with frameTick stamped now. Hours 6 to 17 count as day and the rest
                // as night, so hour 5 or 18 is night.
                case 1:
                    EffectManager.reset();
                    GameScreen.dayOfMonth = msg.input().readByte();
                    GameScreen.currentSeason = msg.input().readByte();
                    GameScreen.currentWeekday = msg.input().readByte();
                    GameScreen.clockHour = msg.input().readByte();
                    GameScreen.clockMinute = msg.input().readByte();
                    EffectManager.apply(msg.input().readByte());
                    GameScreen.clockSecond = msg.input().readByte();
                    GameScreen.frameTick = System.currentTimeMillis();
                    if (GameScreen.clockHour < 18 && GameScreen.clockHour >= 6) {
                        // Daytime: restore the normal images
                        if (GameScreen.nightMode) {
                            // The images are restored only when coming from night; the night
                            // overlay is then dropped whenever it is set.
                            GameResources.tileMapImage = GameResources.tileMap;
                            GameResources.waterSprite.image = Image.createImage(GameResources.waterImage);
                            GameResources.soilSprite.image = Image.createImage(GameResources.soilImage);
                        }
                        GameScreen.nightMode = false;
                        if (GameResources.nightImage != null) {
                            GameResources.nightImage = null;
                        }
                        break;
                    }
                    // Entering night replaces the images with copies from copyImage once. A
                    // failure there is swallowed and the night flag is set anyway, and the overlay
                    // loads once.
                    if (!GameScreen.nightMode) {
                        try {
                            GameResources.tileMapImage = BackgroundPainter.copyImage(GameResources.tileMap);
                            GameResources.waterSprite.image = BackgroundPainter.copyImage(GameResources.waterImage);
                            GameResources.soilSprite.image = BackgroundPainter.copyImage(GameResources.soilImage);
                        } catch (Exception ignored) {
                        }
                    }
                    GameScreen.nightMode = true;
                    if (GameResources.nightImage == null) {
                        GameResources.nightImage = GameResources.dataArchive.load("den");
                    }
                    break;

                // Balance updates show the difference as a float number: balance 0 uses code 1,
                // balance 1 code 0, and experience code 2. Example: 500 to 450 shows -50.
                case 3:
                    int old = GameScreen.amounts[0];
                    GameScreen.amounts[0] = msg.input().readInt();
                    GameScreen.showFloatNumber(1, GameScreen.amounts[0] - old);
                    break;

                case 4:
                    old = GameScreen.amounts[1];
                    GameScreen.amounts[1] = msg.input().readInt();
                    GameScreen.showFloatNumber(0, GameScreen.amounts[1] - old);
                    break;

                case 2:
                    old = GameScreen.playerExp;
                    GameScreen.playerExp = msg.input().readInt();
                    GameScreen.showFloatNumber(2, GameScreen.playerExp - old);
                    break;

                // Appearance part: 0 hair, 1 cloth, 2 hat, 3 accessory, clamped like the login
                // values. For an unknown player the part byte is not read.
                case 5:
                    int playerId = msg.input().readInt();
                    Player player = GameScreen.findPlayerById(playerId);
                    if (player == null)
                        break;
                    byte part = msg.input().readByte();
                    switch (part) {
                        case 3:
                            player.accIndex = msg.input().readByte();
                            if (player.accIndex >= EffectDrawer.accessories.length)
                                player.accIndex = -1;
                            break;

                        case 1:
                            player.clothIndex = msg.input().readByte();
                            if (player.clothIndex >= EffectDrawer.clothes.length)
                                player.clothIndex = 0;
                            break;

                        case 0:
                            player.hairIndex = msg.input().readByte();
                            if (player.hairIndex >= EffectDrawer.hairStyles.length)
                                player.hairIndex = 0;
                            break;

                        case 2:
                            player.hatIndex = msg.input().readByte();
                            if (player.hatIndex >= EffectDrawer.hats.length)
                                player.hatIndex = 0;
                            break;
                    }
                    break;

                // Avatar change for any player: the avatar byte comes before the player id, and
                // the same rules apply as in readCharacter. For an unknown player the image is not
                // read.
                case 23:
                    byte avatarId = msg.input().readByte();
                    int targetId = msg.input().readInt();
                    Player target = GameScreen.findPlayerById(targetId);
                    if (target == null)
                        break;
                    if (avatarId == 0) {
                        target.avatar = null;
                    } else if (avatarId > 0) {
                        target.avatar = new Sprite(BackgroundPainter.readImage(msg), avatarId);
                    }
                    break;

                case 10:
                    GameScreen.playerMaxHealth = msg.input().readShort();
                    break;

                case 9:
                    GameScreen.healthRegenMinutes = msg.input().readByte();
                    break;

                case 13:
                    GameScreen.initLevel(msg.input().readByte());
                    break;

                // Crop time left for one plot; invalid indexes are skipped.
                case 12:
                    byte tileIdx = msg.input().readByte();
                    if (!isIndex(tileIdx, LevelManager.plots.length))
                        break;
                    LevelManager.plots[tileIdx].crop.setTimeLeft(msg.input().readShort());
                    break;

                case 16:
                    tileIdx = msg.input().readByte();
                    if (!isIndex(tileIdx, LevelManager.plots.length))
                        break;
                    LevelManager.plots[tileIdx].setTimer(msg.input().readShort());
                    break;

                // Grow table for one crop kind: three shorts with the third stored one higher,
                // then a kind byte. The plot's time left starts at the first grow value, and its
                // crop images load once, as in the farm load.
                case 6:
                    tileIdx = msg.input().readByte();
                    byte kind = msg.input().readByte();
                    if (!isIndex(tileIdx, LevelManager.plots.length)
                            || !isIndex(kind, Crop.growTimes.length)
                            || !isIndex(kind, Crop.kinds.length))
                        break;
                    Crop.growTimes[kind] = new short[3];
                    for (byte i = 0; i < 3; i++) {
                        Crop.growTimes[kind][i] = msg.input().readShort();
                    }
                    Crop.growTimes[kind][2]++;
                    Crop.kinds[kind] = msg.input().readByte();
                    LevelManager.plots[tileIdx].crop.setTimeLeft(Crop.growTimes[kind][0]);
                    if (Crop.images[LevelManager.plots[tileIdx].crop.typeId] == null) {
                        Crop.images[LevelManager.plots[tileIdx].crop.typeId] = new Image[3];
                        if (Crop.kinds[LevelManager.plots[tileIdx].crop.typeId] == 1) {
                            for (byte i = 0; i < 3; i++) {
                                Crop.images[LevelManager.plots[tileIdx].crop.typeId][i] = GameResources.seedIcons[i];
                            }
                        } else {
                            for (byte i = 0; i < 3; i++) {
                                Crop.images[LevelManager.plots[tileIdx].crop.typeId][i] =
                                        GameResources.caytrongArchive
                                                .load(new StringBuffer().append(LevelManager.plots[tileIdx].crop.typeId).append(i).toString());
                            }

                        }
                    }
                    GameCanvas.hideLoading();
                    break;

                case 7:

                    // More plots: existing Plot objects keep their indexes. New indexes use the
                    // gap-row layout from row 10 in modes 0 and 7, and the plain layout from row 5
                    // otherwise. Example in mode 0: index 36 gives row 6 plus 1, so tile 3,17.
                    byte count = msg.input().readByte();
                    Plot[] newTiles = new Plot[count];
                    if (LevelManager.mode == 0 || LevelManager.mode == 7) {
                        for (byte i = 0; i < count; i++) {
                            if (i < LevelManager.plots.length) {

                                newTiles[i] = LevelManager.plots[i];
                            } else {
                                int row = i / 6;
                                int col = i % 6;
                                if (i > 71) {
                                    row += 2;
                                } else if (i > 35) {
                                    row++;
                                }
                                newTiles[i] = new Plot(col + 3, row + 10);
                                LevelManager.addTile(col + 3, row + 10);
                            }
                        }
                    } else {
                        for (byte i = 0; i < count; i++) {
                            if (i < LevelManager.plots.length) {

                                newTiles[i] = LevelManager.plots[i];
                            } else {
                                int row = i / 6;
                                int col = i % 6;


                                newTiles[i] = new Plot(col + 3, row + 5);

                                LevelManager.addTile(col + 3, row + 5);
                            }
                        }
                    }


                    // The hammer is moved to follow the new count.
                    LevelManager.plots = null;
                    LevelManager.plots = newTiles;

                    if (LevelManager.mode == 0 || LevelManager.mode == 7) {
                        LevelManager.placeHammer(count);
                    } else {
                        LevelManager.placeHammer(count);
                    }

                    break;

                case 8:

                    // The four tool states, in the same order as at login.
                    GameScreen.toolReady[0] = msg.input().readByte();
                    GameScreen.toolReady[1] = msg.input().readByte();
                    GameScreen.toolReady[2] = msg.input().readByte();
                    GameScreen.toolReady[3] = msg.input().readByte();
                    GameCanvas.hideLoading();
                    break;

                case 11:
                    // Loads the quest background image and marks one flag; an invalid index only
                    // loads the image.
                    GameResources.menuBackgroundImage = GameResources.dataArchive.load("quest");
                    byte flagIdx = msg.input().readByte();
                    if (isIndex(flagIdx, GameScreen.flags.length))
                        GameScreen.flags[flagIdx] = true;
                    break;

                case 17:
                    break;

                // Level up: level, health, max health and next-level experience are read,
                // experience is reset to 0, and a level message is shown whose type 1 command uses
                // LevelUpAction.
                case 18:
                    Player.current().level = msg.input().readShort();
                    GameScreen.playerHealth = msg.input().readShort();
                    GameScreen.playerMaxHealth = msg.input().readShort();
                    GameScreen.playerExp = 0;
                    GameScreen.playerMaxExp = msg.input().readInt();


                    GameCanvas.showMessage(new StringBuffer().append("Chúc mừng bạn đã lên cấp ")
                            .append(Player.current().level).toString());
                    GameCanvas.showMessage(new StringBuffer().append("Chúc mừng bạn đã lên cấp ")
                            .append(Player.current().level).toString(), new Command((byte) 1, new LevelUpAction(this)));
                    GameCanvas.dialogVisible = true;

                    break;

                // Reward and scene change. The reward adds to balance 0 with code 1, the mode
                // becomes 5, and the player moves to 120,240. Sprites of kind 2, 4 and 5, and the
                // player, are removed before the map reloads and level 16 starts.
                case 14:
                    GameScreen.dialogShown = true;
                    int reward = msg.input().readInt();
                    GameScreen.showFloatNumber(1, reward);
                    GameScreen.amounts[0] += reward;

                    GameCanvas.hideLoading();
                    LevelManager.mode = 5;
                    Player.current().x = 120;
                    Player.current().y = 240;
                    for (int idx = 0; idx < GameScreen.activeSprites.size(); idx++) {
                        Entity sprite = (Entity) GameScreen.activeSprites.elementAt(idx);
                        if (sprite.kind == 2 || sprite.kind == 4 || sprite.kind == 5) {
                            GameScreen.activeSprites.removeElement(sprite);
                            // The index steps back after a removal so the element that slides into
                            // its place is checked too.
                            idx--;
                        }
                    }
                    GameScreen.activeSprites.removeElement(Player.current());
                    LevelManager.loadMap("map");
                    GameScreen.setCameraTarget(Player.current().x, Player.current().y);
                    GameScreen.getInstance().closeScreen();

                    GameCanvas.hideLoading();
                    GameScreen.initLevel(16);
                    break;

                case 24:
                    GameScreen.contribution = msg.input().readInt();
                    break;

                case 19:

                    // Uses a bag item on the farm: its name, id and icon go to the farm item with
                    // an expiry byte. The bag cell and the selected entry each lose one, or are
                    // emptied at 1, and every plot with soilState 1 is watered.
                    byte slot = msg.input().readByte();
                    if (!isIndex(slot, GameScreen.items.length))
                        break;

                    PurchaseItemCell used = (PurchaseItemCell) GameScreen.items[slot];
                    LevelManager.purchaseCell.name = used.name;
                    LevelManager.purchaseCell.id = used.id;
                    LevelManager.purchaseCell.icon = used.icon;
                    LevelManager.purchaseCell.expiry = msg.input().readByte();
                    BaseItem entry = (PurchaseItemCell)
                            GameScreen.getInstance().entries.elementAt(GameScreen.selectedIndex);
                    if (GameScreen.items[slot].count > 1) {
                        GameScreen.items[slot].count--;
                        entry.count--;
                    } else {
                        GameScreen.items[slot].remove();
                        entry.remove();
                    }

                    for (byte i = 0; i < LevelManager.plots.length; i++) {
                        if (LevelManager.plots[i].soilState == 1) {
                            LevelManager.plots[i].water();
                        }
                    }
                    GameCanvas.hideLoading();
                    break;

                case 22:
                    byte action = msg.input().readByte();
                    switch (action) {
                        case 0:
                            GameScreen.getInstance();
                            GameScreen.startFireworks();
                            break;
                    }
                    break;

                case 25:
                    // The countdown is stored one higher than sent: 9 becomes 10.
                    GameScreen.giftCountdown = msg.input().readShort() + 1;
                    break;

                case 20:
                    // true loads the panel image from the data archive; false clears it.
                    if (msg.input().readBoolean()) {
                        GameResources.panelImage = GameResources.dataArchive.load("dohethan");
                        break;
                    }

                    GameResources.panelImage = null;
                    break;

                case 21:
                    // New tile map, three effect frames and water image. At night the working
                    // images are copies; by day the tile map is a fresh image and the water sprite
                    // is rebuilt from the water image with 24.
                    GameResources.tileMap = BackgroundPainter.readImage(msg);
                    GameResources.effectFramesA[0] = BackgroundPainter.readImage(msg);
                    GameResources.effectFramesB[0] = BackgroundPainter.readImage(msg);
                    GameResources.effectFramesC[0] = BackgroundPainter.readImage(msg);
                    GameResources.waterImage = BackgroundPainter.readImage(msg);
                    if (GameScreen.nightMode) {
                        GameResources.tileMapImage = BackgroundPainter.copyImage(GameResources.tileMap);
                        GameResources.waterSprite.image = BackgroundPainter.copyImage(GameResources.waterImage);
                        GameResources.soilSprite.image = BackgroundPainter.copyImage(GameResources.soilImage);
                    } else {
                        GameResources.tileMapImage = Image.createImage(GameResources.tileMap);
                        GameResources.waterSprite = new Sprite(GameResources.waterImage, (short) 24);
                    }
                    break;
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * True only when 0 <= index < length, so a length of 0 rejects every index.
     */
    private static boolean isIndex(int index, int length) {
        return index >= 0 && index < length;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T erases to Throwable, so the cast does no check at run time and the original exception
        // leaves unchanged. Callers infer T as RuntimeException and need no throws clause. The
        // method never returns; its RuntimeException return type lets callers write throw in front
        // so the compiler treats that path as ending.
        throw (T) thrown;
    }
}

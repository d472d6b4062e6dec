package unnamed;

import main.GameCanvas;

import javax.microedition.lcdui.Image;

public final class PacketHandler implements PacketListener {
	private static PacketHandler instance  = null;
	public PacketListener fallback;

	public static PacketHandler getInstance() {
		if ( instance == null ) {
			instance = new PacketHandler();
		}
		return instance;
	}

	public final void showConnectFailed() {
		GameCanvas.showMessage("Không thể kết nối, kiểm tra đường truyền");
	}

	public final void showLostConnection() {
		GameCanvas.showMessage("Mất kết nối", new Command((byte)1, new ReconnectAction(this)));
	}

	public final void onMessage(NetMessage msg) {
		try {
			switch ( msg.type ) {
				case -1: {
					ServerListScreen.loading = false;
					Player.current().id = msg.stream().readInt();
					GameScreen.currentWorldId = Player.current().id;
					Player.current().nickname = msg.stream().readUTF();
					Player.current().guild = msg.stream().readUTF();
					if ( Player.current().guild.compareTo("") != 0 ) {
						Player.current().guildRank = msg.stream().readByte();
						Player.current().guildLevel = msg.stream().readByte();
					}
					Player.current().location = msg.stream().readByte();
					Player.current().gold = msg.stream().readShort();
					Player.current().mode = msg.stream().readByte();
					GameScreen.scrollX = msg.stream().readShort();
					GameScreen.scrollY = msg.stream().readShort();
					GameScreen.coins = msg.stream().readInt();
					GameScreen.bonusPoints = msg.stream().readInt();
					GameScreen.amounts[0] = msg.stream().readInt();
					GameScreen.amounts[1] = msg.stream().readInt();

					GameScreen.slotCount = msg.stream().readByte();
					byte itemCount = msg.stream().readByte();
					if ( itemCount < GameScreen.slotCount ) {
						GameScreen.items = new BaseItem[itemCount + 1];
					} else {
						GameScreen.items = new BaseItem[itemCount];
					}
					GameScreen.initSlots(GameScreen.items.length);
					
					GameScreen.itemCards = new ItemCard[4];
					
					short itemId;
					for ( byte i = 0; i < GameScreen.itemCards.length; i++ ) {
						itemId = msg.stream().readShort();
						if ( itemId == -1 ) {
							GameScreen.itemCards[i] = new ItemCard();
						} else {
							GameScreen.itemCards[i] = new ItemCard( itemId, msg.stream().readShort(), msg.stream().readUTF(), msg.stream().readByte(), msg.stream().readByte(), msg.stream().readUTF(), msg.stream().readShort(), msg.stream().readByte(), msg.stream().readBoolean() );
						}
						GameScreen.itemCards[i].place(2, GameScreen.panelX + 16, GameScreen.originY + 25, i);
					}
					Player.current().headStyle = msg.stream().readByte();
					Player.current().bodyStyle = msg.stream().readByte();
					Player.current().legStyle = msg.stream().readByte();
					Player.current().hatStyle = msg.stream().readByte();
					if ( Player.current().headStyle >= EffectDrawer.headFrames.length ) {
						Player.current().headStyle = 0;
					}
					if ( Player.current().bodyStyle >= EffectDrawer.bodyFrames.length ) {
						Player.current().bodyStyle = 0;
					}
					if ( Player.current().legStyle >= EffectDrawer.legFrames.length ) {
						Player.current().legStyle = 0;
					}
					if ( Player.current().hatStyle >= EffectDrawer.hatFrames.length ) {
						Player.current().hatStyle = -1;
					}
					GameScreen.toolReady2[0] = msg.stream().readByte();
					GameScreen.toolReady2[1] = msg.stream().readByte();
					GameScreen.toolReady2[2] = msg.stream().readByte();
					GameScreen.toolReady2[3] = msg.stream().readByte();
					// player has boss
					if ( msg.stream().readBoolean() ) {
						Player.current().boss = new Boss( msg.stream().readUTF(), msg.stream().readByte(), msg.stream().readByte(), 0, 0 );
						if ( msg.stream().readBoolean() ) {
							Player.current().boss.ready = true;
						} else {
							Player.current().boss.setHp( msg.stream().readShort() );
						}
						Player.current().boss.setMaxHp( msg.stream().readShort() );
						Player.current().boss.owner = Player.current();
						Player.current().boss.action = 6;
						Player.current().boss.nextAction = 6;
						Player.current().boss.level = (Player.current().boss.guildLevel = Player.current().mode);
					}

					if ( Player.current().location == -1 ) {
						GameScreen.exiting = false;
						for ( byte i = 0; i < 2; i++ ) {
							for ( byte j = 0; j < 3; j++ ) {
								LoginScreen.getInstance().petStats[i][j] = msg.stream().readShort();
							}
						}
						LoginScreen.getInstance().openTradeScreen();
					} else {
						LoginScreen.instance = null;
					}					
					GameCanvas.hideLoading();
					break;
				}

				case -2: {
					int cellDataCount = CellInfo.cellData.length;
					for ( byte i = 0; i < cellDataCount; i++ ) {
						CellInfo.cellData[i] = null;
						CellInfo.cellImages[i] = null;
					}
					GameScreen.actors = null;
					System.gc();
					GameScreen.currentWorldId = msg.stream().readInt();
					GameScreen.statusText = msg.stream().readUTF();
					if ( LevelManager.mode == 0 ) {
						if ( GameScreen.currentWorldId != Player.current().id ) {
							GameScreen.getInstance().pendingCommand = new Command((byte) 7, new ReconnectCallback(this));
						} else {
							GameScreen.getInstance().pendingCommand = GameScreen.getInstance().homeCommand;
						}
					} else if ( LevelManager.mode == 7 ) {
						GameScreen.getInstance().pendingCommand = new Command((byte) 3, new ReturnToLoginCallback(this));
					}
					byte infoCount = msg.stream().readByte();
					byte cellId;
					for ( byte i = 0; i < infoCount; i++ ) {
						cellId = msg.stream().readByte();
						CellInfo.cellData[cellId] = new short[3];
						for ( byte j = 0; j < 3; j++ ) {
							CellInfo.cellData[cellId][j] = msg.stream().readShort();
						}
						CellInfo.cellData[cellId][2]++;
						CellInfo.cellKinds[cellId] = msg.stream().readByte();
					}
					byte cellCount = msg.stream().readByte();
					LevelManager.cells = new Cell[cellCount];
					int offsetX;
					int offsetY;
					for ( byte i = 0; i < cellCount; i++ ) {
						offsetX = i / 6;
						offsetY = i % 6;
						// a gap row after every 36 cells
						if ( i > 71 ) {
							offsetX += 2;
						} else if ( i > 35 ) {
							offsetX++;
						}
						LevelManager.cells[i] = new Cell(offsetY + 3, offsetX + 10);
						LevelManager.layoutCells(offsetY + 3, offsetX + 10);
					}
					if ( cellCount < 108 ) {
						LevelManager.hammer = new ActionFactory((short) -100, (byte) 0, (byte) 0);
						LevelManager.hammer.state = 10;
						LevelManager.layoutCells(cellCount);
						GameScreen.activeSprites.addElement(LevelManager.hammer);
					}
					
					short cellValue;
					for ( byte i = 0; i < cellCount; i++ ) {
						LevelManager.cells[i].mode = msg.stream().readByte();
						if ( LevelManager.cells[i].mode == 1 ) {
							LevelManager.cells[i].locked = msg.stream().readBoolean();
							if ( !LevelManager.cells[i].locked ) {
								if ((cellValue = msg.stream().readShort()) != 0) {
									LevelManager.cells[i].setValue(cellValue);
								}
							}
							LevelManager.cells[i].cellInfo = new CellInfo(msg.stream().readByte());
							if ( LevelManager.cells[i].cellInfo.id > -1 ) {
								if ( CellInfo.cellImages[LevelManager.cells[i].cellInfo.id] == null ) {
									CellInfo.cellImages[LevelManager.cells[i].cellInfo.id] = new Image[3];
									if ( CellInfo.cellKinds[LevelManager.cells[i].cellInfo.id] == 1 ) {
										for ( byte j = 0; j < 3; j++ ) {
											CellInfo.cellImages[LevelManager.cells[i].cellInfo.id][j] = GameResources.seedIcons[j];
										}
									} else {
										for ( byte j = 0; j < 3; j++ ) {
											CellInfo.cellImages[LevelManager.cells[i].cellInfo.id][j] = GameResources.caytrongArchive.getImage(LevelManager.cells[i].cellInfo.id + "" + j);
										}
									}
								}
								LevelManager.cells[i].cellInfo.label = msg.stream().readUTF();
								LevelManager.cells[i].cellInfo.kind = msg.stream().readByte();
								if ( CellInfo.cellKinds[LevelManager.cells[i].cellInfo.id] == 1 ) {
									GameScreen.setCellFlags(i, i);
								} else if ( LevelManager.cells[i].cellInfo.kind == 3 ) {
									LevelManager.cells[i].cellInfo.kind = 4;
								}
								LevelManager.cells[i].cellInfo.flag = msg.stream().readByte();
								LevelManager.cells[i].cellInfo.ready = msg.stream().readBoolean();
								if ( LevelManager.cells[i].cellInfo.ready ) {
									LevelManager.cells[i].cellInfo.setPosition(LevelManager.cells[i].posX, LevelManager.cells[i].posY);
								}
								LevelManager.cells[i].cellInfo.setLevel(msg.stream().readShort());
							}							
						}
					}
					GameScreen.toolReady = msg.stream().readBoolean();
					GameScreen.fromBonus = msg.stream().readBoolean();
					GameScreen.touchMode = msg.stream().readBoolean();

					byte actorCount = msg.stream().readByte();
					if ( actorCount > 0 ) {
						GameScreen.actors = new Actor[actorCount];
					}
					Actor.baseId = 456;
					// times arrive as minutes and are split into hour and minute parts
					short totalMinutes;
					for ( byte i = 0; i < actorCount; i++ ) {
						GameScreen.actors[i] = new Actor( 
							msg.stream().readByte(),
							msg.stream().readByte(),
							msg.stream().readByte(),
							msg.stream().readByte(),
							msg.stream().readBoolean(),
							msg.stream().readByte(),
							msg.stream().readByte()
						);
						if ( LevelManager.mode == 0 ) {
							if ( GameScreen.actors[i].kind == 0 ) {
								GameScreen.actors[i].posX = (BackgroundPainter.random(20, 29) * 24);
								GameScreen.actors[i].posY = (BackgroundPainter.random(10, 17) * 24);
							} else {
								GameScreen.actors[i].posX = (BackgroundPainter.random(19, 29) * 24);
								GameScreen.actors[i].posY = (BackgroundPainter.random(18, 23) * 24);
							}
							
						}
						if ( LevelManager.mode == 7 ) {
							if ( GameScreen.actors[i].kind == 0 ) {
								GameScreen.actors[i].posX = (BackgroundPainter.random(19, 28) * 24);
								GameScreen.actors[i].posY = (BackgroundPainter.random(11, 18) * 24);
							} else {
								GameScreen.actors[i].posX = (BackgroundPainter.random(19, 28) * 24);
								GameScreen.actors[i].posY = (BackgroundPainter.random(19, 24) * 24);
							}
						}
						totalMinutes = msg.stream().readShort();
						GameScreen.actors[i].hour = (short) (totalMinutes / 60);
						GameScreen.actors[i].minute = (byte) (totalMinutes % 60);
						if ( GameScreen.actors[i].type == 0 ) {
							totalMinutes = msg.stream().readShort();
							GameScreen.actors[i].hour2 = (short) (totalMinutes / 60);
							GameScreen.actors[i].minute2 = (byte) (totalMinutes % 60);
						}
						if ( GameScreen.actors[i].flagged ) {
							totalMinutes = msg.stream().readShort();
							GameScreen.actors[i].endHour = (short) (totalMinutes / 60);
							GameScreen.actors[i].endMinute = (byte) (totalMinutes % 60);
							GameScreen.actors[i].frames = 2;
						}
						if ( GameScreen.actors[i].phase == 0 ) {
							totalMinutes = msg.stream().readShort();
							GameScreen.actors[i].startHour = (short) (totalMinutes / 60);
							GameScreen.actors[i].startMinute=(byte)(totalMinutes%60);
						} else if ( GameScreen.actors[i].phase == 2 ) {
							totalMinutes = msg.stream().readShort();
							GameScreen.actors[i].stopHour = (short) (totalMinutes / 60);
							GameScreen.actors[i].stopMinute = (byte) (totalMinutes % 60);
						} else if ( GameScreen.actors[i].phase == 1 ) {
							totalMinutes = msg.stream().readShort();
							GameScreen.actors[i].waitHour = (short) (totalMinutes / 60);
							GameScreen.actors[i].waitMinute = (byte) (totalMinutes % 60);
						} else if ( GameScreen.actors[i].phase == 3 ) {
							GameScreen.actors[i].extra = msg.stream().readShort();
						}
						GameScreen.activeSprites.addElement(GameScreen.actors[i]);
					}
					Decoration.enabled = msg.stream().readBoolean();
					GameCanvas.hideLoading();
					break;
				}

				case -3: {
					GameCanvas.showMessage(msg.stream().readUTF());
					break;
				}

				case -4: {
					Player player;
					byte cellIdx;
					switch ( msg.stream().readByte() ) {
						case 0:
							if ((player = GameScreen.findWorld(msg.stream().readInt())) != null ) {
								player.applyEffect((short) -2, msg.stream().readByte());
							}
							break;
						case 1:
							player = GameScreen.findWorld(msg.stream().readInt());
							if ( player != null ) {
								player.applyEffect((short) -3, msg.stream().readByte());
							}
							break;
						case 2:
							player = GameScreen.findWorld(msg.stream().readInt());
							if ( player != null ) {
								cellIdx = msg.stream().readByte();
								player.applyEffect((short) -4, cellIdx);
								short cellId = msg.stream().readShort();
								String cellLabel = msg.stream().readUTF();
								byte cellFlag = msg.stream().readByte();
								LevelManager.cells[cellIdx].cellInfo.id = cellId;
								LevelManager.cells[cellIdx].cellInfo.load();
								LevelManager.cells[cellIdx].cellInfo.label = cellLabel;
								LevelManager.cells[cellIdx].cellInfo.flag = cellFlag;
								if ( CellInfo.cellData[cellId] == null ) {
									NetworkClient.getInstance().requestCell(cellId, cellIdx);
								}
							}
							break;
						case 3: {
							byte cellKind = msg.stream().readByte();
							byte cellFlag = msg.stream().readByte();
							short cellLevel = msg.stream().readShort();
							int oldCoins = GameScreen.coins;
							GameScreen.coins = msg.stream().readInt();
							player = GameScreen.findWorld(msg.stream().readInt());
							cellIdx = msg.stream().readByte();
							LevelManager.cells[cellIdx].cellInfo.kind = cellKind;
							if ( CellInfo.cellKinds[LevelManager.cells[cellIdx].cellInfo.id] == 0 && LevelManager.cells[cellIdx].cellInfo.kind == 3 ) {
								LevelManager.cells[cellIdx].cellInfo.kind = 4;
							}
							LevelManager.cells[cellIdx].cellInfo.flag = cellFlag;
							LevelManager.cells[cellIdx].cellInfo.setLevel(cellLevel);
							if ( player == Player.current() ) {
								GameScreen.getInstance().refreshCursor();
								GameScreen.showFloatNumber(2, GameScreen.coins - oldCoins);
							} else if ( player != null ) {
								player.applyEffect((short) -7, cellIdx);
							}
							break;
						}
						case 4:
							player = GameScreen.findWorld(msg.stream().readInt());
							if ( player != null ) {
								cellIdx = msg.stream().readByte();
								if ( player != Player.current() ) {
									player.applyEffect((short) -5, cellIdx);
								}
								LevelManager.cells[cellIdx].cellInfo.setLevel(msg.stream().readShort(), msg.stream().readByte(), cellIdx);
								if ( player == Player.current() ) {
									GameScreen.getInstance().refreshCursor();
								}
							}
							break;
						case 5:
							player = GameScreen.findWorld(msg.stream().readInt());
							if ( player != null ) {
								player.applyEffect((short) -6, msg.stream().readByte() );
							}
							break;
					}
					GameCanvas.hideLoading();
					break;
				}

				case -6: {
					handleServerEvent(msg);
					GameCanvas.hideLoading();
					break;
				}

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

				case -11: {
					loadMapState(msg);
					break;
				}

				case -12: {
					GameCanvas.showMessage(msg.stream().readUTF());
					break;
				}

				case -13: {
					handleChatMessage(msg);
					break;
				}

				case -14: {
					byte menuId = msg.stream().readByte();
					String title = msg.stream().readUTF();
					byte flag = msg.stream().readByte();
					GameCanvas.menu.showMenu(title, new Command((byte) 1, new MenuCallback(this, menuId)), flag);
					break;
				}

				case -15: {
					readEntryUpdates(msg);
					break;
				}

				case -16: {
					readMessageLists(msg);
					break;
				}

				case -17: {
					readChatLines(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -18: {
					readItemList2(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -19: {
					readTextPage(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -20: {
					readInfoList(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -21: {
					readStringList(msg);
					GameCanvas.hideLoading();
					break;
				}

				case -22: {
					applySpriteUpdate(msg);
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
					handleEventPacket(msg);
					break;
					
				case -29: {
					switch ( msg.stream().readByte() ) {
						case 1:
							byte cellIdx = msg.stream().readByte();
							LevelManager.cells[cellIdx].cellInfo.kind = msg.stream().readByte();
							if ( CellInfo.cellKinds[LevelManager.cells[cellIdx].cellInfo.id] == 0 && LevelManager.cells[cellIdx].cellInfo.kind == 3 ) {
								LevelManager.cells[cellIdx].cellInfo.kind = 4;
							}
							LevelManager.cells[cellIdx].cellInfo.setLevel(msg.stream().readShort());
							GameScreen.getInstance().refreshCursor();
							break;
					}
					GameCanvas.hideLoading();
					break;
				}
					
				case -30: {
					int playerId;
					Player player;
					switch ( msg.stream().readByte() ) {
						case 0:
							playerId = -1;
							if ( msg.stream().available() > 0 ) {
								playerId = msg.stream().readInt();
							}
							if ( playerId == -1 ) {
								Player.current().carry = -1;
								Player.current().state = 8;
							} else if ((player = GameScreen.findWorld(playerId)) != null) {
								player.carry = msg.stream().readByte();
							}
							break;
						case 1:
							playerId = -1;
							if ( msg.stream().available() > 0 ) {
								playerId = msg.stream().readInt();
							}
							if ( playerId == -1 ) {
								Player.current().state = 8;
							} else if ((player = GameScreen.findWorld(playerId)) != null) {
								player.applyEffect((short) -1, (short) -1);
							}
							break;
						case 2:
							player = GameScreen.findWorld(msg.stream().readInt());
							if ( player == null ) {
								break;
							}
							if ( player != Player.current() ) {
								player.timer = 0;
								player.state = 19;
								player.subState = 0;
							}
							short imageSize = msg.stream().readShort();
							if ( imageSize > 0 ) {
								byte[] bData = new byte[imageSize];
								msg.stream().read(bData);
								GameScreen.getInstance();
								GameScreen.addFloatImage(Image.createImage(bData, 0, bData.length), 6, player.posX, player.posY - 38, 0, -1);
							} else {
								GameScreen.getInstance();
								GameScreen.addFloatImage(GameResources.arrowLeftImage, 7, player.posX, player.posY - 38, 0, -1);
							}
							if ( msg.stream().available() > 0 ) {
								GameCanvas.showMessage(msg.stream().readUTF());
							}
							break;
						case 3:
							Player.current().state = 18;
							Player.current().timer = 0;
							Player.current().subState = 0;
							break;

						case 4:
							playerId = msg.stream().readInt();
							player = GameScreen.findWorld(playerId);
							if ( player != null ) {
								player.carry = -1;
								player.state = 8;
							}
							break;
					}
					break;
				}

				case -31: {
					String name = msg.stream().readUTF();
					String pass = msg.stream().readUTF();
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
					handleTextUpdate(msg);
					break;

				case -35:
					handleChatPacket(msg);
					break;

				case -36: {
					handleGameEvent(msg);
					break;
				}

				case -37: {
					readItemList(msg);
					break;
				}
				case -38: {
					handleTextPacket(msg);
					break;
				}
				case -39: {
					byte flag = msg.stream().readByte();
					String errMsg = msg.stream().readUTF();
					if ( msg.stream().available() > 0 ) {
						break;
					}
					GameCanvas.showDialog(errMsg, new Command((byte) 1, new LoginRetryCallback(this, flag)), new Command((byte) 3, new ActionCallback(this, flag)));
					break;
				}
				case -40: {
					handleServerMessage(msg);
					break;
				}

				case -42: {
					applyObjectSync(msg);
					break;
				}

				case -44: {
					GameCanvas.hideLoading();
					GameScreen.getInstance().openConfirm2();
					break;
				}
				case -45: {
					GameCanvas.hideLoading();
					String errMsg = msg.stream().readUTF();
					String acceptMsg = msg.stream().readUTF();
					String btnClose = msg.stream().readUTF();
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

				case -47:
					break;

				case -52: {
					Player player;
					if ((player = GameScreen.findWorld(msg.stream().readInt())) != null && player.state != 11) {
						player.applyEffect(msg.stream().readShort(), (short) -1);
					}
					break;
				}
				case -100: {
					byte imageCount = msg.stream().readByte();
					if ( imageCount > 0 ) {
						int index = 0;
						byte imageIdx;
						while ( index < imageCount ) {
							imageIdx = msg.stream().readByte();
							GameResources.sceneImages[imageIdx] = BackgroundPainter.loadFromMessage(msg);
							index++;
						}
						msg.stream().readByte();
						short entryCount = BackgroundPainter.readCount(msg.stream());
						EffectDrawer.entries = new short[entryCount][5];
						index = 0;
						while ( index < entryCount ) {
							EffectDrawer.entries[index][0] = (short) msg.stream().readUnsignedByte();
							EffectDrawer.entries[index][1] = (short) msg.stream().readUnsignedByte();
							EffectDrawer.entries[index][2] = (short) msg.stream().readUnsignedByte();
							EffectDrawer.entries[index][3] = (short) msg.stream().readUnsignedByte();
							EffectDrawer.entries[index][4] = (short) msg.stream().readUnsignedByte();
							index++;
						}
					}
					break;
				}

				case 21: {
					byte serverMode = msg.stream().readByte();
					switch ( serverMode ) {
						case 0:
							fallback = null;
							break;
						case 1: {
							SessionState.reset();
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
				default:
					if ( fallback != null ) {
						fallback.onMessage(msg);
					}
			}

		} catch ( Exception ex ) {
			System.out.println("onMessage ERROR=" + msg.type);
			return;
		}
	}

}

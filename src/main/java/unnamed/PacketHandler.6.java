package unnamed;

import java.io.IOException;
import java.util.Vector;
import main.GameCanvas;

// Handler for packets received from the server.
public final class PacketHandler implements PacketListener {
	
	// Routes incoming chat entries to the appropriate tab list depending on the channel type.
	private static void handleChatMessage( NetMessage msg ) throws IOException {
		byte chanByte = msg.data().readByte();
		String lbl1 = null;
		String lbl2 = null;
		switch( chanByte ) {
		case 0: {
			Player peer = GameScreen.findWorld(msg.data().readInt());
			if( peer != null )
				peer.setName(msg.data().readUTF());
		} break;
		
		case 3:
			GameScreen.getInstance().addMessageWithValue(msg.data().readInt(), msg.data().readUTF(), msg.data().readUTF());
			if( GameScreen.screenState != 4 ) {
				if( GameResources.cardBackImage == null ) {
					GameResources.cardBackImage = GameResources.dataArchive.loadImage("iconChat");
				}
			} else if( GameScreen.tabIndex != 0 ) {
				GameScreen.groupDirty[0] = true;
			}
			break;
		
		case 1:
			if( GameScreen.activeList == null ) {
				GameScreen.activeList = new Vector();
				GameScreen.getInstance().scrollX = GameScreen.screenWidth;
			}
			lbl1 = new StringBuffer(String.valueOf(msg.data().readUTF())).append(": ").toString();
			lbl2 = msg.data().readUTF();
			GameScreen.activeList.addElement(lbl1);
			GameScreen.activeList.addElement(lbl2);
			String[] wx2 = TextRenderer.renderer.wrapText(new StringBuffer(String.valueOf(lbl1)).append(lbl2).toString(), 140);
			for( byte li2 = 0; li2 < wx2.length; li2++ ) {
				GameScreen.tabLists[2].addElement(wx2[li2]);
			}
			if( GameScreen.screenState != 4 ) {
				return;
			}
			if( GameScreen.tabIndex != 2 ) {
				GameScreen.groupDirty[2] = true;
			}
			break;
		
		case 2:
			lbl1 = new StringBuffer(String.valueOf(msg.data().readUTF())).append(": ").toString();
			lbl2 = msg.data().readUTF();
			String[] wx = TextRenderer.renderer.wrapText(new StringBuffer(String.valueOf(lbl1)).append(lbl2).toString(), 140);
			for( byte li = 0; li < wx.length; li++ ) {
				GameScreen.tabLists[1].addElement(wx[li]);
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
		byte actByte = msg.data().readByte();
		switch( actByte ) {
		case 0: {
			BaseItem ex;
			byte dx = msg.data().readByte();
			boolean flag = msg.data().readBoolean();
			switch( GameScreen.items[BackgroundPainter.slotIndex(dx)].kind ) {
			case 0:
				int px = GameScreen.items[dx].posX;
				int py = GameScreen.items[dx].posY;
				byte slot = ((ItemCard)GameScreen.items[dx]).presetIndex;
				ex = GameScreen.presets[slot];
				GameScreen.presets[slot] = new ItemCard((ItemCard)GameScreen.items[dx]);
				GameScreen.presets[slot].posX = ex.posX;
				GameScreen.presets[slot].posY = ex.posY;
				if( !flag ) {
					GameScreen.items[dx] = ex;
				} else {
					GameScreen.items[dx].release();
				}
				GameScreen.items[dx].posX = px;
				GameScreen.items[dx].posY = py;
				break;
			default:
				if( GameScreen.items[dx].count == 1 ) {
					GameScreen.items[dx].release();
				} else {
					GameScreen.items[dx].count--;
				}
				break;
			}
			break;
		} case 1: {
			byte rx = msg.data().readByte();
			if( msg.data().readByte() == 0 ) {
				GameScreen.items[rx].release();
			} else {
				GameScreen.moreItems[rx].release();
			}
			break;
		} case 2: {
			byte si = msg.data().readByte();
			int ex2 = GameScreen.items[si].posX;
			int ey = GameScreen.items[si].posY;
			GameScreen.items[si] = new ItemCard(GameScreen.presets[3]);
			GameScreen.presets[3].release();
			GameScreen.items[si].posX = ex2;
			GameScreen.items[si].posY = ey;
			break;
		} case 3: {
			byte si = msg.data().readByte();
			byte qty = msg.data().readByte();
			byte idx;
			if( si == 0 ) {
				byte ai = msg.data().readByte();
				while( msg.data().available() > 0 ) {
					idx = msg.data().readByte();
					int ix = GameScreen.items[idx].posX;
					int iy = GameScreen.items[idx].posY;
					byte cnt = msg.data().readByte();
					switch( GameScreen.moreItems[ai].kind ) {
					case 0:
						if( GameScreen.items[idx].sourceIndex == -1 ) {
							GameScreen.items[idx] = new ItemCard((ItemCard)GameScreen.moreItems[ai]);
						}
						GameScreen.items[idx].count = cnt;
						break;
					case 1:
						if( GameScreen.items[idx].sourceIndex == -1 ) {
							GameScreen.items[idx] = new ToolCard((ToolCard)GameScreen.moreItems[ai]);
						}
						GameScreen.items[idx].count = cnt;
						break;
					case 2:
						if( GameScreen.items[idx].sourceIndex == -1 ) {
							GameScreen.items[idx] = new TextItemCell((TextItemCell)GameScreen.moreItems[ai]);
						}
						GameScreen.items[idx].count = cnt;
						break;
					case 3:
						if( GameScreen.items[idx].sourceIndex == -1 ) {
							GameScreen.items[idx] = new SimpleItem((SimpleItem)GameScreen.moreItems[ai]);
						}
						GameScreen.items[idx].count = cnt;
						break;
					case 4:
						if( GameScreen.items[idx].sourceIndex == -1 ) {
							GameScreen.items[idx] = new PurchaseItemCell((PurchaseItemCell)GameScreen.moreItems[ai]);
						}
						GameScreen.items[idx].count = cnt;
						break;
					case 6:
						if( GameScreen.items[idx].sourceIndex == -1 ) {
							GameScreen.items[idx] = new ListItemView((ListItemView)GameScreen.moreItems[ai]);
						}
						GameScreen.items[idx].count = cnt;
						break;
					}
					GameScreen.items[idx].posX = ix;
					GameScreen.items[idx].posY = iy;
				}
				if( GameScreen.moreItems[ai].count == qty ) {
					GameScreen.moreItems[ai].release();
				} else {
					GameScreen.moreItems[ai].count -= qty;
				}
			} else {
				byte ai = msg.data().readByte();
				while( msg.data().available() > 0 ) {
					idx = msg.data().readByte();
					int ix = GameScreen.moreItems[idx].posX;
					int iy = GameScreen.moreItems[idx].posY;
					byte cnt = msg.data().readByte();
					switch( GameScreen.items[ai].kind ) {
					case 0:
						if( GameScreen.moreItems[idx].sourceIndex == -1 ) {
							GameScreen.moreItems[idx] = new ItemCard((ItemCard)GameScreen.items[ai]);
						}
						GameScreen.moreItems[idx].count = cnt;
						break;
					case 1:
						if( GameScreen.moreItems[idx].sourceIndex == -1 ) {
							GameScreen.moreItems[idx] = new ToolCard((ToolCard)GameScreen.items[ai]);
						}
						GameScreen.moreItems[idx].count = cnt;
						break;
					case 2:
						if( GameScreen.moreItems[idx].sourceIndex == -1 ) {
							GameScreen.moreItems[idx] = new TextItemCell((TextItemCell)GameScreen.items[ai]);
						}
						GameScreen.moreItems[idx].count = cnt;
						break;
					case 3:
						if( GameScreen.moreItems[idx].sourceIndex == -1 ) {
							GameScreen.moreItems[idx] = new SimpleItem((SimpleItem)GameScreen.items[ai]);
						}
						GameScreen.moreItems[idx].count = cnt;
						break;
					case 4:
						if( GameScreen.moreItems[idx].sourceIndex == -1 ) {
							GameScreen.moreItems[idx] = new PurchaseItemCell((PurchaseItemCell)GameScreen.items[ai]);
						}
						GameScreen.moreItems[idx].count = cnt;
						break;
					case 6:
						if( GameScreen.moreItems[idx].sourceIndex == -1 ) {
							GameScreen.moreItems[idx] = new ListItemView((ListItemView)GameScreen.items[ai]);
						}
						GameScreen.moreItems[idx].count = cnt;
						break;
					}
					GameScreen.moreItems[idx].posX = ix;
					GameScreen.moreItems[idx].posY = iy;
				}
				if( GameScreen.items[ai].count == qty ) {
					GameScreen.items[ai].release();
				} else {
					GameScreen.items[ai].count -= qty;
				}
			}
			break;
		} case 4:
			SpriteEntry sa = new SpriteEntry(msg.data().readInt(), msg.data().readShort(), msg.data().readUTF(), msg.data().readByte()*24, msg.data().readByte()*24, msg.data().readByte(), BackgroundPainter.readPayload(msg));
			GameScreen.history.addElement(sa);
			GameScreen.activeSprites.addElement(sa);
			break;
		
		default:
			if( actByte != 5 ) {break;}
			int sid = -1;
			if( msg.data().available() > 0 ) {
				sid = msg.data().readInt();
			}
			if( sid == -1 ) {
				byte ki = 0;
				while( ki < GameScreen.history.size() ) {
					SpriteEntry sm = (SpriteEntry)GameScreen.history.elementAt(ki);
					GameScreen.activeSprites.removeElement(sm);
					ki++;
				}
				GameScreen.history.removeAllElements();
			} else {
				byte ki = 0;
				while( ki < GameScreen.history.size() ) {
					SpriteEntry se = (SpriteEntry)GameScreen.history.elementAt(ki);
					if( se.id == sid ) {
						GameScreen.activeSprites.removeElement(se);
						GameScreen.history.removeElementAt(ki);
						break;
					}
					ki++;
				}
			}
			GameScreen.updateScreen();
			break;
		}
		
		byte cb;
		byte cy;
		switch( actByte ) {
		case 6:
			cb = msg.data().readByte();
			cy = msg.data().readByte();
			switch( cb ) {
			case 0:
				if( GameScreen.items[cy].kind == 0 ) {
					((ItemCard)GameScreen.items[cy]).price = msg.data().readShort();
					break;
				}
				if( GameScreen.items[cy].kind == 4 ) {
					((PurchaseItemCell)GameScreen.items[cy]).expiry = msg.data().readShort();
					break;
				}
				break;
			case 1:
				if( GameScreen.moreItems[cy].kind == 0 ) {
					((ItemCard)GameScreen.moreItems[cy]).price = msg.data().readShort();
					break;
				}
				if( GameScreen.moreItems[cy].kind == 4 ) {
					((PurchaseItemCell)GameScreen.moreItems[cy]).expiry = msg.data().readShort();
					break;
				}
				break;
			case 2:
				GameScreen.presets[cy].price = msg.data().readShort();
				break;
			}
			break;
		}
	}

	// Loads the extra item list, fills item slots from it, or lowers a slot's count.
	private static void handleWorldSync( NetMessage msg ) throws IOException {
		byte subByte = msg.data().readByte();
		switch( subByte ) {
		case 0:
			GameScreen.currentText = msg.data().readUTF();
			GameScreen.extraItems = new BaseItem[msg.data().readByte()];
			byte xi = 0;
			while( xi < GameScreen.extraItems.length ) {
				byte kind = msg.data().readByte();
				switch( kind ) {
				case 0:
					GameScreen.extraItems[xi] = new ItemCard(msg.data().readShort(), msg.data().readShort(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readUTF(), msg.data().readShort(), (byte)0, false);
					GameScreen.extraItems[xi].setAttributes(msg.data().readInt(), msg.data().readByte());
					break;
				case 2:
					GameScreen.extraItems[xi] = new TextItemCell(msg.data().readShort(), msg.data().readUTF(), msg.data().readUTF(), (byte)1, (byte)1, false, BackgroundPainter.readPayload(msg));
					GameScreen.extraItems[xi].setAttributes(msg.data().readInt(), msg.data().readByte());
					break;
				case 4:
					GameScreen.extraItems[xi] = new PurchaseItemCell(msg.data().readShort(), msg.data().readUTF(), msg.data().readByte(), msg.data().readUTF(), (byte)1, (byte)1, false, BackgroundPainter.readPayload(msg));
					if( ((PurchaseItemCell)GameScreen.extraItems[xi]).rank == 8 ) {
						((PurchaseItemCell)GameScreen.extraItems[xi]).expiry = msg.data().readShort();
					}
					GameScreen.extraItems[xi].setAttributes(msg.data().readInt(), msg.data().readByte());
					break;
				case 1:
					GameScreen.extraItems[xi] = new ToolCard(msg.data().readShort(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readShort(), (byte)1, (byte)1, false);
					GameScreen.extraItems[xi].setAttributes(msg.data().readInt(), msg.data().readByte());
					break;
				case 3:
					GameScreen.extraItems[xi] = new SimpleItem(msg.data().readShort(), msg.data().readUTF(), msg.data().readUTF(), (byte)1, (byte)1, false);
					GameScreen.extraItems[xi].setAttributes(msg.data().readInt(), msg.data().readByte());
					break;
				case 5:
					GameScreen.extraItems[xi] = new ChoiceEntry(msg.data().readByte(), msg.data().readUTF(), msg.data().readShort(), msg.data().readUTF(), msg.data().readShort());
					GameScreen.extraItems[xi].setAttributes(msg.data().readInt(), msg.data().readByte());
					break;
				}
				xi++;
			}
			GameScreen.getInstance().rebuildLayout();
			break;
		
		case 1:
			byte ci = msg.data().readByte();
			byte ei = msg.data().readByte();
			while( msg.data().available() > 0 ) {
				byte idx = msg.data().readByte();
				switch( ci ) {
				case 0:
					GameScreen.items[idx].release();
					GameScreen.items[idx] = new ItemCard((ItemCard)GameScreen.extraItems[ei]);
					break;
				case 1:
					GameScreen.items[idx].release();
					GameScreen.items[idx] = new ToolCard((ToolCard)GameScreen.extraItems[ei]);
					GameScreen.items[idx].count = msg.data().readByte();
					break;
				case 2:
					GameScreen.items[idx].release();
					GameScreen.items[idx] = new TextItemCell((TextItemCell)GameScreen.extraItems[ei]);
					GameScreen.items[idx].count = msg.data().readByte();
					break;
				case 3:
					GameScreen.items[idx].release();
					GameScreen.items[idx] = new SimpleItem((SimpleItem)GameScreen.extraItems[ei]);
					GameScreen.items[idx].count = msg.data().readByte();
					break;
				case 4:
					GameScreen.items[idx].release();
					GameScreen.items[idx] = new PurchaseItemCell((PurchaseItemCell)GameScreen.extraItems[ei]);
					GameScreen.items[idx].count = msg.data().readByte();
					break;
				case 6:
					GameScreen.items[idx].release();
					GameScreen.items[idx] = new ListItemView((ListItemView)GameScreen.extraItems[ei]);
					GameScreen.items[idx].count = msg.data().readByte();
					break;
				}
				GameScreen.items[idx].place(7, GameScreen.panelX+16, GameScreen.originY+142, idx);
			}
			break;
		
		case 2:
			byte dl = msg.data().readByte();
			byte ct = msg.data().readByte();
			if( GameScreen.items[dl].count == ct ) {
				GameScreen.items[dl].release();
			} else {
				GameScreen.items[dl].count -= ct;
			}
			break;
		}
	}
	
	// Rebuilds, replaces, removes or resizes the item slots.
	private void handleSlotUpdate(NetMessage msg) throws IOException {
		byte fc = msg.data().readByte();
		int ox = 0;
		int oy = 0;

		switch (fc) {
			case 0: {
				for (int a = GameScreen.items.length - 1; a >= 0; a--) {
					GameScreen.items[a].release();
				}
				while (msg.data().available() > 0) {
					byte item = msg.data().readByte();
					byte pw = msg.data().readByte();
					switch (pw) {
						case 0:
							GameScreen.items[item] = new ItemCard(msg.data().readShort(), msg.data().readShort(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readUTF(), msg.data().readShort(), msg.data().readByte(), msg.data().readBoolean());
							break;
						case 1:
							GameScreen.items[item] = new ToolCard(msg.data().readShort(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readShort(), msg.data().readByte(), msg.data().readByte(), msg.data().readBoolean());
							break;
						case 2:
							GameScreen.items[item] = new TextItemCell(msg.data().readShort(), msg.data().readUTF(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readBoolean(), BackgroundPainter.readPayload(msg));
							break;
						case 3:
							GameScreen.items[item] = new SimpleItem(msg.data().readShort(), msg.data().readUTF(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readBoolean());
							break;
						case 4:
							GameScreen.items[item] = new PurchaseItemCell(msg.data().readShort(), msg.data().readUTF(), msg.data().readByte(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readBoolean(), BackgroundPainter.readPayload(msg));
							if (((PurchaseItemCell) GameScreen.items[item]).rank == 8) {
								((PurchaseItemCell) GameScreen.items[item]).expiry = msg.data().readShort();
							}
							break;
						case 6:
							GameScreen.items[item] = new ListItemView(msg.data().readShort(), msg.data().readUTF(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readBoolean(), BackgroundPainter.readPayload(msg));
							break;
					}
					GameScreen.items[item].place(7, GameScreen.panelX + 16, GameScreen.originY + 142, item);
				}
				return;
			}
			case 1: {
				
				byte a = msg.data().readByte();
				GameScreen.items[a].release();
				return;
			}
			case 2: {
				byte a = msg.data().readByte();
				byte b = msg.data().readByte();

				byte pw = a;
				msg = msg;
				ox = b;
				oy = b;
				int ox2 = GameScreen.items[ox].posX;
				int oy2 = GameScreen.items[oy].posY;

				switch (pw) {
					case 0:
						GameScreen.items[ox] = new ItemCard(msg.data().readShort(), msg.data().readShort(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readUTF(), msg.data().readShort(), msg.data().readByte(), msg.data().readBoolean());
						break;
					case 1:
						GameScreen.items[ox] = new ToolCard(msg.data().readShort(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readShort(), msg.data().readByte(), msg.data().readByte(), msg.data().readBoolean());
						break;
					case 2:
						GameScreen.items[ox] = new TextItemCell(msg.data().readShort(), msg.data().readUTF(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readBoolean(), BackgroundPainter.readPayload(msg));
						break;
					case 3:
						GameScreen.items[ox] = new SimpleItem(msg.data().readShort(), msg.data().readUTF(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readBoolean());
						break;
					case 4:
						GameScreen.items[ox] = new PurchaseItemCell(msg.data().readShort(), msg.data().readUTF(), msg.data().readByte(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readBoolean(), BackgroundPainter.readPayload(msg));
						if (((PurchaseItemCell) GameScreen.items[ox]).rank == 8) {
							((PurchaseItemCell) GameScreen.items[ox]).expiry = msg.data().readShort();
						}
						break;
					case 6:
						GameScreen.items[ox] = new ListItemView(msg.data().readShort(), msg.data().readUTF(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readBoolean(), BackgroundPainter.readPayload(msg));
						break;
				}

				GameScreen.items[ox].posX = ox2;
				GameScreen.items[oy].posY = oy2;
				GameCanvas.hideLoading();
				return;
			}
			case 3: {
				byte a = msg.data().readByte();
				BaseItem[] nss = new BaseItem[GameScreen.items.length];
				byte b = 0;
				for (; b < GameScreen.items.length - 1; b++) {
					nss[b] = GameScreen.items[b];
				}
				if (a < GameScreen.slotCount) {
					GameScreen.items = new BaseItem[a + 1];
				} else {
					GameScreen.items = new BaseItem[a];
				}
				for (b = 0; b < GameScreen.items.length; b++) {
					if (b < nss.length) {
						GameScreen.items[b] = nss[b];
					} else {
						GameScreen.items[b] = new ToolCard();
					}
				}
				System.gc();
				GameScreen.initSlots(GameScreen.items.length);
				return;
			}
			case 4: {
				byte a = msg.data().readByte();
				GameScreen.items[a] = new SimpleItem(msg.data().readShort(), msg.data().readUTF(), msg.data().readUTF(), msg.data().readByte(), msg.data().readByte(), msg.data().readBoolean());
				GameScreen.items[a].place(7, GameScreen.panelX + 16, GameScreen.originY + 142, a);
				int pw = msg.data().readInt();
				GameScreen.showFloatNumber(2, pw - GameScreen.cellWidth);
				GameScreen.cellWidth = pw;
				LevelManager.levels[GameScreen.lastState].stageData.applyUpdate(msg.data().readShort(), msg.data().readByte(), GameScreen.lastState);
				GameScreen.getInstance().refreshCursor();
				GameCanvas.hideLoading();
				return;
			}
			case 5:
				GameScreen.getInstance().setSelectMode(msg.data().readByte());
		}

	}
}

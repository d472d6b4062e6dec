/*
 * Handles incoming game messages by registering itself as the PacketHandler fallback and switching
 * on message.type. Aiming, shot, battle-end, turn-switch and move messages go to AimScreen, and
 * one instant-end message goes to BettingScreen. Each case reads its fields from message.input()
 * in the order the server writes them. Any other type goes to GameCenterPacketHandler, and any
 * exception while reading is printed and swallowed.
 */
package unnamed;

import main.GameCanvas;

public final class GamePacketHandler extends GameCenterPacketHandler {

    private static GamePacketHandler instance = new GamePacketHandler();

    public static void register() {
        if (instance == null) {
            instance = new GamePacketHandler();
        }
        // Clears the inherited currentRoom every time the handler is registered.
        currentRoom = null;
        PacketHandler.getInstance().fallback = instance;
    }

    public final void onMessage(NetMessage message) {
        try {
            switch (message.type) {
                case 9: {
                    // Turn time is read before player id; reading in any other order would shift
                    // every later field.
                    byte turnTime = message.input().readByte();
                    int playerId = message.input().readInt();
                    GameCanvas.closeDialog();
                    AimScreen.getInstance().startTurn(playerId, turnTime, message.input().readByte());
                    return;
                }

                case 15: {
                    byte strength = message.input().readByte();
                    short angle = message.input().readShort();
                    if (AimScreen.currentPlayer != AimScreen.localSeat
                            && AimScreen.currentPlayer != -1) {
                        AimScreen.updateAimPoint(AimScreen.currentPlayer, angle);
                        AimScreen.getInstance().fire(strength, angle);
                    }
                    // The damage short is optional and is read only if bytes remain after the
                    // angle.
                    if (message.input().available() > 0) {
                        AimScreen.getInstance().pendingDamage = message.input().readShort();
                        System.out.println(new StringBuffer("HPT=").append(AimScreen.getInstance().pendingDamage).toString());
                    }
                    return;
                }

                case 16:
                    AimScreen.getInstance().onBattleEnd(message.input().readUTF());
                    System.out.println("Stoppppppppppppppppp");
                    return;

                case 18: {
                    int playerId = message.input().readInt();
                    GameCanvas.closeDialog();
                    // Ends the game and labels the reporting player's seat "Tới trắng". autoPlay
                    // is set so that startRound passes it to the instant-win check in the next
                    // round.
                    BettingScreen.getInstance().endGame();
                    BettingScreen.getInstance().setSlotText(playerId, "Tới trắng");
                    BettingScreen.getInstance().autoPlay = true;
                    return;
                }

                case 19: {
                    System.out.println("skipppppppppppppppp");
                    int playerId = message.input().readInt();
                    AimScreen.getInstance().switchTurn(playerId, message.input().readByte());
                    return;
                }

                case 23:
                    // Each move is queued on AimScreen as the decimal string of the short.
                    AimScreen.getInstance().pendingMoves.addElement(new StringBuffer().append(message.input().readShort()).toString());
                    return;

                default:
                    super.onMessage(message);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

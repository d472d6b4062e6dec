package unnamed;

import main.GameCanvas;

public final class GamePacketHandler extends GameCenterPacketHandler {

    private static GamePacketHandler instance = new GamePacketHandler();

    public static void register() {
        PacketHandler packetHandler = PacketHandler.getInstance();
        if (instance == null) {
            instance = new GamePacketHandler();
        }
        packetHandler.fallback = instance;
    }

    public final void handlePacket(NetMessage message) {
        try {
            byte command = message.command;
            switch (command) {
                case 9: {
                    byte playerIndex = message.reader().readByte();
                    int delay = message.reader().readInt();
                    GameCanvas.closeDialog();
                    AimScreen.getInstance().startTurn(delay, playerIndex, message.reader().readByte());
                    return;
                }

                case 15: {
                    byte shooterIndex = message.reader().readByte();
                    short targetIndex = message.reader().readShort();
                    if (AimScreen.currentPlayer != AimScreen.playerOne
                            && AimScreen.currentPlayer != -1) {
                        AimScreen.updateAimPoint(AimScreen.currentPlayer, targetIndex);
                        AimScreen.getInstance().fire(shooterIndex, targetIndex);
                    }
                    if (message.reader().available() > 0) {
                        AimScreen.getInstance().pendingDamage = message.reader().readShort();
                        System.out.println(new StringBuffer("HPT=").append(AimScreen.getInstance().pendingDamage).toString());
                    }
                    return;
                }

                case 16:
                    AimScreen.getInstance().leaveBattle(message.reader().readUTF());
                    System.out.println("Stoppppppppppppppppp");
                    return;

                case 18: {
                    int playerId = message.reader().readInt();
                    GameCanvas.closeDialog();
                    BettingScreen.getInstance().endGame();
                    BettingScreen.getInstance().setSlotText(playerId, "Tới trắng");
                    BettingScreen.getInstance().autoPlay = true;
                    return;
                }

                case 19: {
                    System.out.println("skipppppppppppppppp");
                    int playerId = message.reader().readInt();
                    AimScreen.getInstance().switchTurn(playerId, message.reader().readByte());
                    return;
                }

                case 23:
                    AimScreen.getInstance().pendingMoves.addElement(new StringBuffer().append(message.reader().readShort()).toString());
                    return;

                default:
                    super.handlePacket(message);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package unnamed;

import main.GameConfig;

final class ServerCommandAction26_5 implements Action {
   ServerCommandAction26_5(ActionFactory factory) {
   }

   public final void execute() {
      NetworkClient.getInstance().sendCommand(-26, 5);
      GameConfig.refresh();
   }
}

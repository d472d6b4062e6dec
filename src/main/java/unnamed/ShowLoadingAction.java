package unnamed;

import main.GameConfig;

final class ShowLoadingAction implements Action {
   ShowLoadingAction(ActionFactoryB factory) {
   }

   public final void execute() {
      GameConfig.showDialog(GameResources.exitConfirm, new Command((byte)1, new ExitGameAction2(this)));
   }
}

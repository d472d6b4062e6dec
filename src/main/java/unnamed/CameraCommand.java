package unnamed;

// "Camera": free look (arrows or drag move the view) on or off.
public final class CameraCommand implements Action {
    private AimScreen screen;

    public CameraCommand(AimScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // A static flag, so it is shared by every AimScreen.
        AimScreen.cameraMode = !AimScreen.cameraMode;
    }
}

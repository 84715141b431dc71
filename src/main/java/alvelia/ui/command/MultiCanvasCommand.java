package alvelia.ui.command;

import alvelia.ui.ICanvas2D;

/**
 *  複数のCanvasで使われるコマンド
 */
public interface MultiCanvasCommand {
	/**
	 *  コマンドを実行するCanvasを設定する
	 *
	 * @param  can  現在のCanvas
	 */
	void setCurrentCanvas(ICanvas2D can);
}

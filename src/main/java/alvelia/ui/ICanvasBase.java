package alvelia.ui;

/**
 *  Canvasのベースとなるインターフェース
 */
public interface ICanvasBase {
	/**
	 *  再描画を要求する
	 */
	void repaint();
}

package alvelia.ui.command;

/**
 *  コマンドのインターフェース定義
 */
public interface ICommandInfo {
}

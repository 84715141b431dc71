package alvelia;

/**
 *  リソース読み込みのベースクラス
 */
public class AlveliaCoreResource {
}

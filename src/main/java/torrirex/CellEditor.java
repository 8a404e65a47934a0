package torrirex;

import org.apache.poi.ss.usermodel.Cell;

/**
 * Interface specifying method for handling cell value changes.
 */
public interface CellEditor {

    /**
     * Edits the given value for the given cell.
     *
     * @param cell          The cell the value belongs to.
     * @param newCellValue  The value to edit.
     * @return              The edited value.
     */
    Object edit(Cell cell, Object newCellValue);
}

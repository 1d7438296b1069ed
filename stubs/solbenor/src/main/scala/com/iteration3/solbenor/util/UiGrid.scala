/* Stand-in for the maker's UI library com.iteration3.solbenor: ui-grid's grid options and column definitions. */
package com.iteration3.solbenor.util

import scala.scalajs.js

/** A ui-grid gridOptions object: {data, columnDefs, ...}. */
@js.native
trait UiGrid extends js.Object

object UiGrid {
  def apply(): UiGrid = apply(js.Array[js.Dynamic]())

  def apply(data: js.Array[js.Dynamic]): UiGrid =
    js.Dynamic.literal(data = data, columnDefs = js.Array[js.Any]()).asInstanceOf[UiGrid]

  implicit class UiGridExtn(grid: UiGrid) {
    private def options = grid.asInstanceOf[js.Dynamic]

    def setData[T](data: js.Array[T]): UiGrid = {
      options.data = data.asInstanceOf[js.Any]
      grid
    }

    def getData(): js.Array[js.Dynamic] = options.data.asInstanceOf[js.Array[js.Dynamic]]

    def addColumnDefs(column: ColumnDefinition): UiGrid = {
      options.columnDefs.push(column)
      grid
    }

    def setAttribute(name: String, value: js.Any): UiGrid = {
      options.updateDynamic(name)(value)
      grid
    }
  }
}

/** A ui-grid column definition; the column's key, given as name, headerName or field, becomes ui-grid's `field`. */
@js.native
trait ColumnDefinition extends js.Object

object ColumnDefinition {
  def apply(name: String = null, displayName: String = null, width: String = null, cellTemplate: String = null,
            headerName: String = null, field: String = null): ColumnDefinition = {
    val column = js.Dynamic.literal(field = Seq(field, name, headerName).find(_ != null).orNull[String], displayName = displayName)
    if (width != null) column.width = width
    if (cellTemplate != null) column.cellTemplate = cellTemplate
    column.asInstanceOf[ColumnDefinition]
  }
}

// Stand-in for the operator host, the platform that loads operators.
package com.valdarex.tempo.mine.operator

import scala.collection.mutable
import org.apache.spark.sql.{DataFrame, SparkSession}
import com.valdarex.tempo.mine.cloud.dp.reduceattributes.behavior.ReduceAttributesBehavior
import datameta.MineDataSet

/**
 * Runs a reduce-attributes behavior locally. main reads a headered CSV into a MineDataSet and sets
 * three ports on the behavior: the data set, an include flag and a map of column names. It then
 * executes the behavior and prints the names of the attributes that remain. AutoBehavior stores
 * ports in a map that returns null for unset names.
 */
class Execution

object Execution {
  def main(args: Array[String]): Unit = {
    val spark = SparkSession.builder.master("local").getOrCreate()
    val behavior = new ReduceAttributesBehavior
    behavior.setPortValue("exa", new MineDataSet(spark.read.option("header", "true").csv(args(0))))
    behavior.setPortValue("include", args(1).toBoolean)
    // Each remaining argument maps to itself, so args "a b" give Map(a -> a, b -> b).
    behavior.setPortValue("reduce_attributes", args.drop(2).map(n => n -> n).toMap)
    behavior.execute(new Execution)
    println(behavior.getPortValue("exa").asInstanceOf[MineDataSet].getMeta.getAttributes.keys.mkString(","))
    spark.stop()
  }
}

package impl {
  abstract class AutoBehavior {
    val values = mutable.Map[String, Any]().withDefaultValue(null)
    def getPortValue(name: String) = values(name)
    def setPortValue(name: String, value: Any) = values(name) = value
    /**
     * True only when the stored value equals true; an unset port (null) or the string "true" gives
     * false.
     */
    def getBoolean(name: String) = values(name) == true
    def getMap(name: String) = values(name).asInstanceOf[Map[String, String]]
    def execute(execution: Execution): Unit
  }
}

package datameta {
  class MineDataSet(private var data: DataFrame) {
    /**
     * Built once from the columns at construction; setData does not rebuild it.
     */
    val getMeta = new MineMeta(data.columns)
    def getData = data
    def setData(data: DataFrame) = this.data = data
  }

  class MineMeta(names: Seq[String]) {
    /**
     * A LinkedHashMap keeps the attributes in column order for the printed result.
     */
    val getAttributes = mutable.LinkedHashMap(names.map(n => n -> new MineAttribute(n)): _*)
    def removeAttribute(name: String) = getAttributes -= name
  }

  class MineAttribute(val getName: String)
}
